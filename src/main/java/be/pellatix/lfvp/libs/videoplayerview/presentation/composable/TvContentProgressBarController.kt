package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlin.math.pow

class TvContentProgressBarController(
    private val onSeekStarted: () -> Unit,
    private val onSeekEnded: (Double) -> Unit,
    private val onSeekPositionChanged: (Double) -> Unit,
    private val onClick: () -> Unit
) : ViewModel() {
    val seekProgress: MutableFloatState = mutableFloatStateOf(0f)

    var stopSeekingAfterTimeoutJob: Job? = null

    val isSeeking: MutableState<Boolean> = mutableStateOf(false)

    var keyDownTimestamp: Long? = null

    /**
     * With no key-down timestamp the distance is 10. Integer division gives steps, e.g. held 3200
     * ms gives 3200 / 1500 = 2, so 10 * 2^2 = 40.
     */
    fun calculateSeekDistance(): Double {
        return keyDownTimestamp?.let {
            val durationPressedMillis = System.currentTimeMillis() - it
            // The seek distance doubles for every 1.5 seconds the key is held down
            10.0f * 2.0.pow((durationPressedMillis / 1500).toInt())
        } ?: 10.0
    }

    fun startSeekingIfNotSeekingAlready(
        eventDurationInMillis: Double,
        distanceInSeconds: Double
    ) {
        // While a timeout job is still active the current seek continues, so the start callbacks
        // are not fired again.
        if (stopSeekingAfterTimeoutJob?.isActive == true) {
            return
        }
        isSeeking.value = true
        // The stored progress is a fraction of distanceInSeconds, which the position callbacks
        // multiply back out.
        seekProgress.floatValue = eventDurationInMillis.divByOrZero(distanceInSeconds).toFloat()
        onSeekPositionChanged(seekProgress.floatValue * distanceInSeconds)
        onSeekStarted()
    }

    fun stopSeeking(
        distanceInSeconds: Double
    ) {
        isSeeking.value = false
        onSeekEnded(seekProgress.floatValue * distanceInSeconds)
        // The ending position is reported before any pending timeout job is cancelled.
        stopSeekingAfterTimeoutJob?.cancel()
    }
}
