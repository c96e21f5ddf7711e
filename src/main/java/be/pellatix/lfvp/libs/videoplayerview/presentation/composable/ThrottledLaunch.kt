package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stores the latest parameter and, unless a throttle job is still pending, invokes block with the
 * latest parameter after a delay of 750 ms.
 */
private fun CoroutineScope.throttledLaunch(
    key1: Float?,
    latestParameter: MutableState<Float?>,
    throttleJob: MutableState<Job?>,
    block: suspend CoroutineScope.(Float?) -> Unit,
) {
    // Written before the job check so that a pending job reads the newest value when its delay
    // ends.
    latestParameter.value = key1

    val currentThrottleJob = throttleJob.value
    // Calls arriving within the 750 ms window collapse into a single block call.
    if (currentThrottleJob == null || currentThrottleJob.isCompleted) {
        throttleJob.value = launch {
            delay(750)
            block(latestParameter.value)
        }
    }
}
