/*
 * Simulates a tap by emitting a press at offset zero and then, straight away, its matching release
 * on the given interaction source.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

suspend fun pressAndRelease(interactionSource: MutableInteractionSource) {
    val pressInteraction = PressInteraction.Press(Offset.Zero)
    interactionSource.emit(pressInteraction)
    // The release holds the press it ends, so collectors can pair the two and clear the pressed
    // state.
    val releaseInteraction = PressInteraction.Release(pressInteraction)
    interactionSource.emit(releaseInteraction)
}
