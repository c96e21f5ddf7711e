package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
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
}
