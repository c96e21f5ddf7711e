package be.pellatix.lfvp.trending.interactor

import arrow.core.Either

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.ErrorAction.ShowErrorAction
import be.pellatix.lfvp.trending.domain.ErrorAction.ShowErrorMessageAction
import be.pellatix.lfvp.trending.domain.ErrorAction.ShowLoginPersuasion
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource

import coil3.request.OneShotDisposable

import com.google.android.gms.cast.zzbc
import com.google.android.gms.internal.gtm.zzbv

import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.api.LfvpError

import timber.log.Timber

class DefaultTrendingDetailMyListClickedInteractor(
    val repo: zzbv,
    val userDataRepository: DefaultAppCommonUserDataRepository,
    val tracker: AppCommonSearchCallbacks,
    val authenticationManager: OneShotDisposable,
    val interactorType: Int,
) {

    // Type 0 handles the trending detail, any other type the filtered trending list.
    suspend operator fun invoke(id: String): Either<ErrorAction, Unit> {
        return when (interactorType) {
            0 -> {
                val item = repo.findById(id) ?: run {
                    Timber.e(Exception(NoSuchElementException("Item not found for id $id")), null)
                    return Either.Left(ShowErrorAction(LfvpError.Generic(null)))
                }

                val trendingData = ((repo.zzb as zzbc).zza as TrendingPage?) ?: run {
                    Timber.e(Exception(NoSuchElementException("Trending page not found in local datasource")), null)
                    return Either.Left(ShowErrorAction(LfvpError.Generic(null)))
                }

                // This branch looks up the item and page before checking login, so a missing item
                // gives an error rather than a login prompt.
                if (!(authenticationManager.job as DefaultAuthenticationRepository).isUserAuthenticated()) {
                    return Either.Left(
                        ShowLoginPersuasion(
                            item.linkedDetail.id,
                            null,
                            true,
                        )
                    )
                }

                val linkedDetail = item.linkedDetail
                val dataSource =
                    userDataRepository.userDataRepository.runningAsyncCalls as DefaultUserDataDataSource
                // Adds when the detail is not on the list, and removes it otherwise.
                val response = if (!linkedDetail.addedToMyList) {
                    dataSource.api.addToMyList(linkedDetail.id)
                } else {
                    dataSource.api.deleteFromMyList(linkedDetail.id)
                }
                if (response is Either.Left) {
                    val error = response.value
                    // The frame at index 2 of a fresh stack trace prefixes the log with a file and
                    // line. If the stack is that short, the error text gets a timestamp instead.
                    val element = Throwable().stackTrace.getOrNull(2)
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - $error"
                    } else {
                        "$error - ${System.currentTimeMillis()}"
                    }
                    Timber.e(Exception(message))
                }
                // Keeps the API error in ShowErrorAction, whereas toggleMyList replaces it with a
                // plain ShowErrorMessageAction.
                val result: Either<ErrorAction, Unit> = when (response) {
                    is Either.Left -> Either.Left(ShowErrorAction(response.value))
                    is Either.Right -> Either.Right(response.value)
                }
                if (result is Either.Right) {
                    val analyticsTracker = tracker.tracker
                    val metadata = AppCommonSearchCallbacks.toTrendingTrackingMetadata(trendingData.trackingData)
                    val properties = LinkedHashMap<String, Any?>()
                    properties["screen_name"] = "trending"
                    properties["video_id"] = item.id
                    properties["asset_id"] = linkedDetail.id
                    metadata.applyIncludedProperties(properties)
                    // addedToMyList still holds the state from before the request, so true means
                    // the item was just removed.
                    val eventName = if (linkedDetail.addedToMyList) "remove_from_list" else "add_to_list"
                    analyticsTracker.logEvent(AnalyticsEvent(eventName, properties))
                    // The local copy is toggled only after a successful request, so a failed call
                    // leaves the local list unchanged.
                    repo.toggleMyListForDetailIdInLocal(linkedDetail.id)
                }
                result
            }

            else -> {
                // This branch checks login before the lookup, and persuades with the raw id and
                // false instead of the linked detail id and true.
                if (!(authenticationManager.job as DefaultAuthenticationRepository).isUserAuthenticated()) {
                    return Either.Left(ShowLoginPersuasion(id, null, false))
                }

                val targetedDetail = repo.findDetailsById(id) ?: run {
                    Timber.e(Exception(NoSuchElementException("Item not found for id $id")), null)
                    return Either.Left(ShowErrorMessageAction())
                }

                toggleMyList(targetedDetail)
            }
        }
    }

    /**
     * Does not check authentication itself. invoke does that before calling it.
     */
    suspend fun toggleMyList(details: TrendingDetail): Either<ErrorAction, Unit> {

        val dataSource =
            userDataRepository.userDataRepository.runningAsyncCalls as DefaultUserDataDataSource
        val result = if (!details.addedToMyList) {
            dataSource.api.addToMyList(details.id)
        } else {
            dataSource.api.deleteFromMyList(details.id)
        }
        if (result is Either.Left) {
            val error = result.value
            val element = Throwable().stackTrace.getOrNull(2)
            val message = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $error"
            } else {
                "$error - ${System.currentTimeMillis()}"
            }
            Timber.e(Exception(message))
        }

        return when (result) {
            is Either.Left -> Either.Left(ShowErrorMessageAction())
            is Either.Right -> {
                val properties = LinkedHashMap<String, Any?>()
                properties["screen_name"] = "trending_filtered"
                properties["asset_id"] = details.id
                // The flag still holds the pre-request state, so true means the item was just
                // removed.
                val eventName = if (details.addedToMyList) "remove_from_list" else "add_to_list"
                tracker.tracker.logEvent(AnalyticsEvent(eventName, properties))
                // Runs only on success, so a failed request leaves the local list unchanged.
                repo.toggleMyListForDetailIdInLocal(details.id)
                Either.Right(Unit)
            }
        }
    }
}
