/*
 * Handles the play button when cached details exist. It logs the primary button click with the
 * button label and details id. Once authentication is ensured, it chains the ads, iAchieve, AVOD
 * and play interactors and emits the resulting action. Without cached details it passes
 * NoCachedItem to handleFailure.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.Either

import be.pellatix.lfvp.details.domain.Button.Play
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.DetailError.NoCachedItem
import be.pellatix.lfvp.details.domain.Details

import coil3.request.AndroidRequestService

import retrofit2.`OkHttpCall$1`

internal suspend fun DefaultDetailsViewModel.onPlayButtonClicked(play: Play) {
    // Wrapping the nullable cache in Either sends the missing case through the same handleFailure
    // path as other detail errors.
    val cached: Either<DetailError, Details> = cachedDetails?.let { Either.Right(it) } ?: Either.Left(NoCachedItem)
    when (cached) {
        is Either.Right -> {
            val details = cached.value
            val tracker = callbacks.lfvpBackendBirthdayFormat as `OkHttpCall$1`
            (tracker.`val$callback` as AndroidRequestService).logDetailsPrimaryButtonClickEvent(play.label, details.id)
            ensureAuthenticatedActionInteractor.ensureAuthenticated(details) {
                emitOrNull(
                    adsActionInteractor.determineAdsActions(details, determineProgress(details))
                        .flatMapOrNull(iAchievePlayActionInteractor.triggerIAchievePlayActionForCurrentEventIfEnabled().map(::listOf))
                        .mapOrNull { determineAvodActionInteractor(it) }
                        .mapOrNull { playActionInteractor(it) },
                )
            }?.let { _actions.emit(it) }
        }
        is Either.Left -> handleFailure(cached.value)
    }
}
