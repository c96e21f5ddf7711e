/*
 * Turns remote key events into a seek on a TV progress bar. Each key down starts a seek if none is
 * pending, moves a progress fraction held in Compose state, and reports the new position. It then
 * restarts a coroutine that ends the seek after a quiet period and reports the final position. The
 * step grows the longer a key is held, timed from the first key down until key up. Callbacks
 * receive positions as the progress fraction times the duration.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.pow

class TvContentProgressBarController(
    private val onSeekStarted: () -> Unit,
    private val onSeekEnded: (Double) -> Unit,
    private val onSeekPositionChanged: (Double) -> Unit,
    private val onClick: () -> Unit
) : ViewModel() {
    /**
     * Fraction of the duration, kept between 0 and 1 by the seek steps; the composable UI can
     * observe it.
     */
    val seekProgress: MutableFloatState = mutableFloatStateOf(0f)

    /**
     * Pending timeout that ends the seek; while it is active, a seek is in progress.
     */
    var stopSeekingAfterTimeoutJob: Job? = null

    val isSeeking: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Time of the first key down of a press; repeated key downs keep it so the step keeps growing.
     */
    var keyDownTimestamp: Long? = null

    /**
     * Held 3200 ms gives 3200 / 1500 = 2 in integer division, so 10 * 2^2 = 40; with no press
     * recorded, the result is 10.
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
        // A running timeout means the seek already started, so repeated key downs must not reset
        // the progress to the playback position.
        if (stopSeekingAfterTimeoutJob?.isActive == true) {
            return
        }
        isSeeking.value = true
        // Starts from the current playback position, expressed as a fraction of the duration.
        seekProgress.floatValue = eventDurationInMillis.divByOrZero(distanceInSeconds).toFloat()
        onSeekPositionChanged(seekProgress.floatValue * distanceInSeconds)
        onSeekStarted()
    }

    fun stopSeeking(
        distanceInSeconds: Double
    ) {
        isSeeking.value = false
        // Reports the final position as the fraction times the given duration.
        onSeekEnded(seekProgress.floatValue * distanceInSeconds)
        stopSeekingAfterTimeoutJob?.cancel()
    }

    fun progressBarSeekBack(durationInMillis: Double, progressPositionInMillis: Double, keyEvent: KeyEvent): Boolean =
        progressBarSeek(durationInMillis, progressPositionInMillis, keyEvent, -1)

    fun progressBarSeekForward(durationInMillis: Double, progressPositionInMillis: Double, keyEvent: KeyEvent): Boolean =
        progressBarSeek(durationInMillis, progressPositionInMillis, keyEvent, 1)

    /**
     * Each key down moves the seek position by [calculateSeekDistance] seconds; the seek itself
     * happens once no key came for the timeout ([stopSeekingAfterTimeout]).
     */
    private fun progressBarSeek(durationInMillis: Double, progressPositionInMillis: Double, keyEvent: KeyEvent, direction: Int): Boolean {
        when (keyEvent.type) {
            KeyEventType.KeyDown -> {
                if (keyDownTimestamp == null) keyDownTimestamp = System.currentTimeMillis()
                startSeekingIfNotSeekingAlready(progressPositionInMillis, durationInMillis)
                // The step has the sign of the direction (-1 back, 1 forward) and is scaled to a
                // fraction of the duration before it is added.
                val step = (direction * calculateSeekDistance()).divByOrZero(durationInMillis).toFloat()
                seekProgress.floatValue = (seekProgress.floatValue + step).coerceIn(0f, 1f)
                onSeekPositionChanged(seekProgress.floatValue * durationInMillis)
                // Each key down cancels the old timeout and starts a new one, so the seek ends
                // only after the keys have been quiet for the timeout.
                stopSeekingAfterTimeoutJob?.cancel()
                stopSeekingAfterTimeoutJob = viewModelScope.launch { stopSeekingAfterTimeout(durationInMillis) }
            }
            KeyEventType.KeyUp -> keyDownTimestamp = null
        }
        // Returns true for every event type, so the caller treats each key event as consumed.
        return true
    }

    /** Focus leaving the bar drops a seek that has not happened yet. */
    fun onFocusChanged(isFocused: Boolean, progressPositionInMillis: Double) {
        // Cancelling without calling stopSeeking means onSeekEnded is never reported.
        if (!isFocused && isSeeking.value) {
            stopSeekingAfterTimeoutJob?.cancel()
            isSeeking.value = false
        }
    }

    fun onDestroy() {
        // Prevents a pending timeout from calling onSeekEnded after destruction.
        stopSeekingAfterTimeoutJob?.cancel()
    }
}
