/*
 * Suspends to emit a subtitle alignment event on the controller's event flow, picking the bottom
 * padding and alignment from the trailer player's current position.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.MutableState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState

private suspend fun StorefrontVideoPlayerController.subtitleAlignmentEffect(
    topBannerSubtitlePaddingBottom: Int,
    topRightSubtitlePaddingBottom: Int,
    trailerViewState: MutableState<StorefrontTrailerViewState>
) {
    // The position is read once per call, so a later position change needs another call.
    // Fullscreen pairs the top-banner padding with 0.8f, and top-right pairs its own padding with
    // 0.6f.
    when (trailerViewState.value.playerPosition) {
        StorefrontTrailerViewState.PlayerPosition.FULLSCREEN ->
            _events.emit(
                PlayerEvent.SetSubtitleAlignment(
                    paddingBottom = topBannerSubtitlePaddingBottom,
                    alignment = 0.8f
                )
            )

        StorefrontTrailerViewState.PlayerPosition.TOP_RIGHT ->
            _events.emit(
                PlayerEvent.SetSubtitleAlignment(
                    paddingBottom = topRightSubtitlePaddingBottom,
                    alignment = 0.6f
                )
            )
    }
}
