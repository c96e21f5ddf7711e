package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

suspend fun PointerInputScope.detectZoomGestures(
    onGesture: (zoomFactor: Float) -> Unit,
    onZoomEnd: () -> Unit
) {
    // The callback onGesture is invoked whenever a gesture is detected.
    // Additionally, the callback onZoomEnd is invoked whenever the gesture ends.
    // To know, whether an gesture as ended, we search for "up" and "cancel" pointer events.

    // Early return when touch slop is unset
    if (viewConfiguration.touchSlop == 0f) return

    awaitEachGesture {
        val touchSlop = viewConfiguration.touchSlop
        var zoom = 1f
        var pastTouchSlop = false
        // Also tracks gestures whose first down another handler already consumed.
        awaitFirstDown(requireUnconsumed = false)

        do {
            val event = awaitPointerEvent()
            // Any consumed change ends the loop as canceled, and onZoomEnd still runs.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()

                if (!pastTouchSlop) {
                    zoom *= zoomChange

                    val centroidSize =
                        event.calculateCentroidSize(useCurrent = false)
                    // For example, zoom 1.1 with a 200px centroid size gives 20px. A single
                    // pointer has centroid size 0 and never passes slop.
                    val zoomMotion = abs(1 - zoom) * centroidSize

                    if (zoomMotion > touchSlop) {
                        pastTouchSlop = true
                    }
                }

                if (pastTouchSlop) {
                    if (zoomChange != 1f) {
                        onGesture(zoomChange)
                    }
                    // Only moved changes are consumed, so other handlers see the movement as
                    // taken.
                    event.changes.forEach {
                        if (it.positionChange() != Offset.Zero) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })

        // Runs after every gesture, including canceled ones and ones that never passed slop.
        onZoomEnd()

    }
}
