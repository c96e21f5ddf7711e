package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

/**
 * Remembers that playback ended and, once it runs again, notifies the controller
 * and moves the focus back to the bottom controls.
 */
internal fun wasEverEndedEffect(
    playerState: PlayerState,
    controller: PlayerControlsController,
    controlsVisible: Boolean,
    bottomControlsFocusRequester: FocusRequester?,
    wasEverEnded: MutableState<Boolean>,
) {
    if (playerState.isEnded) {
        wasEverEnded.value = true
    } else if (wasEverEnded.value) {
        wasEverEnded.value = false
        controller.onPlaybackStarted()
        // Focus moves only when the controls are visible and no error is shown.
        if (controlsVisible && playerState.errorState == null) {
            bottomControlsFocusRequester?.requestFocus()
        }
    }
}
