/*
 * Acts on an upsell tap by checking the type of the cached details' primary button. A URL button
 * opens as an upsell link, and an overlay button shows its overlay together with the details. A
 * missing primary button emits nothing, and missing cached details go to handleFailure.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.Either
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import timber.log.Timber

internal suspend fun DefaultDetailsViewModel.onUpsellButtonClicked() {
    val cached: Either<DetailError, Details> =
        cachedDetails?.let { Either.Right(it) } ?: Either.Left(DetailError.NoCachedItem)
    when (cached) {
        is Either.Right -> {
            val details = cached.value
            details.primaryButton?.let { primaryButton ->
                when (primaryButton) {
                    is Button.TvodUpsell, is Button.Play -> {
                        // TvodUpsell and Play buttons are only logged through Timber here, and no
                        // action is emitted for them.
                        Timber.e(Exception("Invalid case should not happen"))
                    }
                    is Button.UpsellUrl -> {
                        _actions.emit(DetailsAction.Navigation.OpenUpsellUrl((primaryButton.content)))
                    }
                    is Button.Overlay -> {
                        // An Overlay button whose overlay is null emits nothing.
                        primaryButton.overlay?.let { overlay ->
                            _actions.emit(DetailsAction.Navigation.ShowOverlay(overlay, details))
                        }
                    }
                }
            }
        }
        is Either.Left -> handleFailure(cached.value)
    }
}
