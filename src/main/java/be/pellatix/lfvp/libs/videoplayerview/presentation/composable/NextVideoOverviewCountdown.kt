package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Counts the seconds down to the next episode: the progress goes to 1, the seconds drop once a
 * second, and at 0 the next episode is played.
 */
fun NextVideoOverviewCountdown(
    autoPlayEnabled: Boolean,
    onAutoPlay: () -> Unit,
    countdownProgress: MutableFloatState,
    countdownSeconds: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    if (autoPlayEnabled) {
        countdownProgress.floatValue = 1f
        while (countdownSeconds.intValue > 0) {
            delay(1000)
            countdownSeconds.intValue -= 1
        }
        onAutoPlay()
    }
}
