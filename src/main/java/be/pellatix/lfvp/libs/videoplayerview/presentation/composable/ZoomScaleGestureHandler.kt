/*
 * Turns pinch gestures into zoom-in or zoom-out callbacks and publishes the gesture's running
 * scale into scaleState. invoke feeds detectZoomGestures, multiplies each per-event factor into a
 * local total, and resets both the total and the state to 1 when the gesture ends.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class ZoomScaleGestureHandler(
    private val onZoomInGesture: () -> Unit,
    private val onZoomOutGesture: () -> Unit,
    private val scaleState: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Accumulated zoom of the current gesture
        var zoom = 1f
        detectZoomGestures(
            onGesture = { scale ->
                zoom *= scale
                scaleState.floatValue = zoom
                if (scale > 1) {
                    // Example: factors 1.1 then 0.95 set the state to 1.1, then 1.045, firing
                    // zoom-in and then zoom-out.
                    onZoomInGesture()
                } else if (scale < 1) {
                    onZoomOutGesture()
                }
            },
            onZoomEnd = {
                zoom = 1f
                scaleState.floatValue = zoom
            }
        )
    }
}
