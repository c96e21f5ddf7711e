/*
 * Runs side effects on a PlayerControlsController for one PlayerState snapshot. It shows legal
 * icons for a time or resets the hide timer around ads, keeps the controls up on error, and
 * preloads seek thumbnails in the background.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.designsystem.preloadImage
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

data class PlayerControlsEffect(
    val controller: PlayerControlsController,
    val playerState: PlayerState,
) {
    /**
     * Outcomes: no ads shows the icons; a pause midroll does nothing; any other ad cancels the
     * hide timer and clears userInteracted.
     */
    fun showLegalIconsForSomeTime() {
        // While ads play (except during a pause midroll) the controls are hidden instead
        if (!playerState.isPlayingAds || playerState.adState?.currentAdBreakType == PlayerState.AdState.AdBreakType.PAUSE_MIDROLL) {
            if (!playerState.isPlayingAds) {
                controller.showLegalIconsFor5s()
            }
        } else {
            controller.hideControlsAfterTimeoutJob?.cancel()
            controller.userInteracted.value = false
        }
    }

    fun keepControlsVisibleOnError() {
        if (playerState.errorState != null) controller.keepControlsVisible()
    }

    fun preloadSeekThumbnails() {
        val seekThumbnails = playerState.seekThumbnails
        // Replace any running preload with one for the current thumbnails
        controller.preloadThumbnailImagesJob?.cancel()
        controller.preloadThumbnailImagesJob = controller.coroutineScope.launch(Dispatchers.IO) {
            seekThumbnails.forEach {
                // runCatching drops a failed image, so the remaining thumbnails still load.
                runCatching { preloadImage(controller.context, it.url, true) }
            }
        }
    }
}
