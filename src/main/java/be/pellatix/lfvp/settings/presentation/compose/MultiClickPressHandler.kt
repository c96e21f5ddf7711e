package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/**
 * Emits a press interaction, waits for the pointer to be released and then emits the matching release.
 */
private suspend fun PressGestureScope.handlePress(interactionSource: MutableInteractionSource, offset: Offset) {
    val press = PressInteraction.Press(offset)
    interactionSource.emit(press)
    // The result of tryAwaitRelease is ignored, so the release is emitted whether the pointer was
    // lifted or the gesture was cancelled.
    tryAwaitRelease()
    interactionSource.emit(PressInteraction.Release(press))
}
