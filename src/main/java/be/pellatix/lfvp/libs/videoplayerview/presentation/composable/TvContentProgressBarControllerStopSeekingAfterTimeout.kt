package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import kotlinx.coroutines.delay

/**
 * Stops seeking once the timeout has passed.
 */
suspend fun TvContentProgressBarController.stopSeekingAfterTimeout(
    duration: Double
) {
    // stopSeeking runs 1250 ms later unless this coroutine is cancelled first.
    delay(1250L)

    stopSeeking(duration)
}
