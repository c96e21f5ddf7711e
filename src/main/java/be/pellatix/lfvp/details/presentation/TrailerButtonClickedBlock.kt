/*
 * Handles a trailer button tap. When details are cached, it logs the click under the given label
 * and emits one action. When they are not, it passes NoCachedItem to handleFailure and emits
 * nothing.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.Either
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details

internal suspend fun DefaultDetailsViewModel.onTrailerButtonClicked(trailerLabel: String) {
    // Assert that there is a details item loaded. Otherwise we cannot show a trailer.
    val cached: Either<DetailError, Details> =
        cachedDetails?.let { Either.Right(it) } ?: Either.Left(DetailError.NoCachedItem)
    when (cached) {
        is Either.Right -> {
            val details = cached.value
            // The click is logged before the trailer id is checked, so taps without a trailer are
            // recorded too.
            callbacks.logDetailsPrimaryButtonClickEvent(
                button = trailerLabel,
                detailId = details.id,
            )

            // A null activeTrailerId yields a generic error action instead of playback.
            _actions.emit(
                details.activeTrailerId?.let { trailerId ->
                    DetailsAction.Navigation.PlayTrailerAction(
                        PlayableAsset(
                            trailerId, null
                        )
                    )
                } ?: DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't play trailer"))
            )
        }
        is Either.Left -> handleFailure(cached.value)
    }
}
