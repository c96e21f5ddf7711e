/*
 * Loads program details for an asset and hands every result to collectors of a shared flow rather
 * than returning it. Refresh and screen resume both fetch details from the network with the fixed
 * platform string "STREAMZ" and a season index. Resume also logs a screen view and, when the
 * caller asked for it, emits the outcome of adding the program to the user's list. Season
 * selection reads the season cache first and fetches only on a miss, storing fetched seasons back
 * into the cache.
 */
package be.pellatix.lfvp.details.interactors

import androidx.collection.`MutableIntIntMap$$ExternalSyntheticBackport0`
import androidx.compose.ui.text.input.EditProcessor
import androidx.core.math.MathUtils
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil

import coil3.request.AndroidRequestService

import com.google.android.gms.cast.zzbf
import com.google.android.gms.internal.gtm.zzpe

import kotlinx.coroutines.flow.MutableSharedFlow

import retrofit2.`OkHttpCall$1`

class DefaultDetailsInteractor(
    @JvmField val detailsRepository: zzbf,
    @JvmField val platformSelector: PlatformConfig,
    @JvmField val detailCallbacksAdapter: LfvpBirthDateUtil,
    @JvmField val handleAddToMyListInteractor: NavDeepLinkBuilder,
    @JvmField val fetchProgramSeasonInteractor: EditProcessor
) {
    /**
     * Built with default settings, so there is no replay and no buffer: emit suspends until
     * current collectors take the value, and values emitted while nobody collects are lost.
     */
    @JvmField val _state = MutableSharedFlow<DetailsInteractor.Emission>()

    /**
     * Re-fetches while keeping the season currently shown; when details is null, the season index
     * passed is null as well.
     */
    suspend fun onRefreshData(assetId: String, details: Details?) {
        _state.emit(
            DetailsInteractor.Emission.Details(
                detailsRepository.getDetailsFromNetwork(
                    "STREAMZ",
                    assetId,
                    details?.selectedSeason?.index
                )
            )
        )
    }

    suspend fun onScreenResumed(
        details: Details?,
        detailsCallerParameters: DetailsCallerParameters
    ): DetailsCallerParameters {
        val assetId = detailsCallerParameters.assetId
        // The season from the loaded details wins; the caller's selectedSeason is used only when
        // details is null or that lookup yields null.
        val seasonIndex = details?.let {
            MathUtils.getCurrentSelectedSeasonIndex(it)
        } ?: detailsCallerParameters.selectedSeason
        val platform = "STREAMZ"
        val networkDetails = detailsRepository.getDetailsFromNetwork(
            platform,
            assetId,
            seasonIndex
        )
        // Emitted before the analytics and add-to-list steps, so the screen gets the details, or
        // the Left error, first.
        _state.emit(
            DetailsInteractor.Emission.Details(networkDetails)
        )

        // onRight runs only for a successful fetch, so a failed load logs no screen view and never
        // triggers the add-to-list step.
        networkDetails.onRight {
            // Screen view analytics event for the loaded detail
            val lfvpBackendBirthdayFormat = detailCallbacksAdapter.lfvpBackendBirthdayFormat as `OkHttpCall$1`
            // Any non-null comingSoon value counts as true; its content is not inspected.
            val comingSoon = it.comingSoon != null
            val service = lfvpBackendBirthdayFormat.`val$callback` as AndroidRequestService
            val imageLoader = service.imageLoader as AtomicBoolean
            val map = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
            `MutableIntIntMap$$ExternalSyntheticBackport0`.m(imageLoader.inner as zzpe, map, "screen_name", "detail")
            map["screen_asset_id"] = it.id
            map["coming_soon"] = comingSoon
            `Constraints$$ExternalSyntheticOutline0`.m("screenview", map, service)
        }
        // shouldAddToMyList is nullable, and only an explicit true runs this step; null and false
        // both skip it.
        networkDetails.onRight { details ->
            if (detailsCallerParameters.shouldAddToMyList == true) {
                _state.emit(
                    DetailsInteractor.Emission.AddToMyList(
                        name = details.name,
                        result = if (details.addedToMyList) {
                            // Track that the detail was already in the list
                            val service = ((handleAddToMyListInteractor.intent as LfvpBirthDateUtil)
                                .lfvpBackendBirthdayFormat as `OkHttpCall$1`).`val$callback` as AndroidRequestService
                            val imageLoader = service.imageLoader as AtomicBoolean
                            val map = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
                            `MutableIntIntMap$$ExternalSyntheticBackport0`.m(
                                imageLoader.inner as zzpe,
                                map,
                                "screen_name",
                                "detail"
                            )
                            service.logEvent(
                                `MutableIntIntMap$$ExternalSyntheticBackport0`.m(
                                    map,
                                    "screen_asset_id",
                                    details.id,
                                    "already_in_list",
                                    map
                                )
                            )
                            // An item already in the list yields a Left error without calling
                            // handleMyList, so it is not added a second time.
                            Either.Left(HandleMyListInteractor.Result.Error.AlreadyInMyList(details.name))
                        } else {
                            // Otherwise the result of handleMyList is emitted unchanged, whether
                            // it succeeded or failed.
                            handleAddToMyListInteractor.handleMyList(details)
                        }
                    )
                )
            }
        }

        // The flag is cleared in the returned copy, so a caller that keeps these parameters will
        // not repeat the add on the next resume.
        return detailsCallerParameters.copy(shouldAddToMyList = null)
    }

    suspend fun onSeasonSelected(
        details: Details,
        seasonIndex: Int,
        seasonCache: KeyValueCacheImpl
    ) {
        // On success the season is cached before bind; a Left skips the cache write, and bind
        // turns it into the failure of the enclosing either.
        suspend fun fetchSeasonFromNetwork(
            seasonIndex: Int,
            seasonCache: KeyValueCacheImpl,
            details: Details
        ) = either {
            (fetchProgramSeasonInteractor.mBufferState as LfvpBirthDateUtil)
                .getProgramSeason("STREAMZ", details.id, seasonIndex)
                .onRight { season ->
                    seasonCache.ref[seasonIndex] = season
                }
                .bind()
        }

        // The emission carries seasonIndex even when loading fails, so the receiver knows which
        // season the error belongs to.
        _state.emit(
            DetailsInteractor.Emission.SeasonUpdate(
                seasonIndex,
                either {
                    // A cached entry skips the network, and a null entry triggers the fetch; for
                    // example, selecting index 2 twice fetches only once, and the second call
                    // reads ref[2].
                    details.copy(
                        selectedSeason = seasonCache.ref[seasonIndex] as Season?
                            ?: fetchSeasonFromNetwork(seasonIndex, seasonCache, details).bind()
                    )
                }
            )
        )
    }
}
