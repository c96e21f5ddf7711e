package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.ViewModel

@Stable
class MobileContentProgressBarController(
    val onSeekStarted: () -> Unit,
    val onSeekEnded: (positionMs: Float) -> Unit,
    val onSeekPositionChanged: (positionMs: Float) -> Unit
) : ViewModel() {

    /**
     * Starts at 0f; readers observe it as Compose state.
     */
    val seekProgress = mutableFloatStateOf(0f)

    val isSeeking = mutableStateOf(false)

    /**
     * The duration and position, in seconds, that the bar shows now. The gesture detector keeps
     * running with the values it started with, so each drag starts from these.
     */
    var shown = 0.0 to 0.0

    /**
     * A drag along the bar seeks from the shown position, following the finger as a fraction
     * of the bar's width; the callbacks get the position in milliseconds.
     */
    suspend fun PointerInputScope.onPointer(duration: Double, position: Double) {
        shown = duration to position
        val toMs = { progress: Float -> (progress * shown.first * 1000).toFloat() }
        detectHorizontalDragGestures(
            onDragStart = {
                val (shownDuration, shownPosition) = shown
                seekProgress.floatValue = (if (shownDuration == 0.0) 0.0 else shownPosition / shownDuration).toFloat()
                isSeeking.value = true
                onSeekStarted()
            },
            onDragEnd = {
                isSeeking.value = false
                onSeekEnded(toMs(seekProgress.floatValue))
            },
            onDragCancel = {
                isSeeking.value = false
                onSeekEnded(toMs(seekProgress.floatValue))
            },
            onHorizontalDrag = { change, dragAmount ->
                change.consume()
                seekProgress.floatValue = (seekProgress.floatValue + dragAmount / size.width).coerceIn(0f, 1f)
                onSeekPositionChanged(toMs(seekProgress.floatValue))
            },
        )
    }
}
