/*
 * Handles a tap on an episode row. With cached details it first logs a click event describing the
 * episode. After the authentication check it runs the same ads, iAchieve, AVOD and play interactor
 * chain as the play button, but seeds it with the episode's start time instead of computed
 * progress. A missing cache goes to handleFailure with NoCachedItem.
 */
package be.pellatix.lfvp.details.presentation

import androidx.work.Configuration
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import arrow.atomic.AtomicBoolean
import arrow.core.Either

import be.pellatix.lfvp.analytics.gen.DetailHeaderLabel
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.DetailError.NoCachedItem
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState

import coil3.request.AndroidRequestService

import com.google.android.gms.internal.gtm.zzpe

import retrofit2.`OkHttpCall$1`

internal suspend fun DefaultDetailsViewModel.onPlayEpisodeClicked(episode: EpisodeViewState) {
    val cached: Either<DetailError, Details> = cachedDetails?.let { Either.Right(it) } ?: Either.Left(NoCachedItem)
    when (cached) {
        is Either.Right -> {
            val details = cached.value
            val tracker = callbacks.lfvpBackendBirthdayFormat as `OkHttpCall$1`
            // The label depends only on the catch-up flag: catch-up episodes log LAST_AIRED and
            // all others ALL_EPISODES.
            val clickLabel = if (episode.isCatchup) DetailHeaderLabel.LAST_AIRED else DetailHeaderLabel.ALL_EPISODES
            // The episode index is zero-based and the logged position one-based, so index 0 logs
            // position 1.
            val clickPosition = (episode.index + 1).toLong()

            // Build and log the "detail_click" event for the episode
            val analytics = tracker.`val$callback` as AndroidRequestService
            val imageLoader = analytics.imageLoader as AtomicBoolean
            val properties = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
            // Default extras are copied in first, so the click and id keys written after them
            // overwrite any clashing defaults.
            properties.putAll((imageLoader.inner as zzpe).provideDefaultExtras().toMap())
            properties["click_label"] = clickLabel.rawValue
            properties["click_position"] = clickPosition
            properties["click_type"] = "episode"
            properties["asset_id"] = episode.assetId
            properties["screen_asset_id"] = details.id
            analytics.logEvent(Configuration.Builder("detail_click", properties))

            // The episode's start time goes both to the ads decision, as an Instant, and to the
            // play action as startAt. Only a non-null result of the authenticated block is
            // emitted.
            ensureAuthenticatedActionInteractor.ensureAuthenticated(details) {
                emitOrNull(
                    adsActionInteractor.determineAdsActions(details, episode.getStartTime().toInstant())
                        .flatMapOrNull(iAchievePlayActionInteractor.trigger(details, episode).map(::listOf))
                        .mapOrNull { determineAvodActionInteractor(it) }
                        .mapOrNull { playActionInteractor(it, startAt = episode.getStartTime()) },
                )
            }?.let { _actions.emit(it) }
        }
        is Either.Left -> handleFailure(cached.value)
    }
}
