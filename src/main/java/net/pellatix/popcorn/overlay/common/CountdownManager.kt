package net.pellatix.popcorn.overlay.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Countdown driven by a [Handler] instead of a timer.
 */
class CountdownManager(
    /**
     * Message id used with the internal handler, so that each manager instance only
     * touches its own messages.
     */
    private val id: Int,
    /**
     * The listener that listens for events coming from the manager.
     */
    private val listener: ProgressListener,
    /**
     * Delay between progress updates in milliseconds.
     */
    private val refreshRateMillis: Long = 50) {


    interface ProgressListener {
        /**
         * Called when the countdown progresses but is not finished yet.
         */
        fun countdownProgress()

        /**
         * Called when the countdown is finished.
         */
        fun countdownFinished()
    }

    private val handler: CountdownHandler = CountdownHandler(this)

    private var delaySeconds: Int = 0

    private var countdownStartTime = -1L

    private var currentSecondsMillis: Long = 0L

    val currentSeconds: Float
        get() = currentSecondsMillis / 1000f

    val currentSecondsInt: Int
        get() {
            val nextTriggerTime = delaySeconds.toFloat() - currentSeconds
            // Seconds left, rounded up: 5 s delay with 1200 ms elapsed gives 3.8, shown as 4.
            return Math.ceil(nextTriggerTime.toDouble()).toInt()
        }

    /**
     * -1 marks stopped; start sets a wall-clock time, which is always positive.
     */
    val isRunning: Boolean
        get() = countdownStartTime > 0

    /**
     * Starts the countdown manager from the beginning
     *
     * @param delaySeconds delay in seconds
     */
    fun start(delaySeconds: Int) {
        this.delaySeconds = delaySeconds
        // Drops any queued tick so a restart never leaves two update chains running.
        pause()
        countdownStartTime = System.currentTimeMillis()
        updateProgress()
    }

    /**
     * Stops the countdown manager
     *
     */
    fun stop() {
        if (isRunning) {
            pause()
            countdownStartTime = -1L
        }
    }

    /**
     * Pauses the internal [android.os.Handler].
     */
    private fun pause() {
        handler.removeMessages(id)
    }

    /**
     * Resumes the internal [android.os.Handler] with a delay specified by
     * [refreshRateMillis].
     */
    private fun resume() {
        handler.sendEmptyMessageDelayed(id, refreshRateMillis)
    }

    /**
     * If the countdown is running, update the elapsed time and check
     * if the current number of seconds is greater than or equal to [CountdownManager.delaySeconds];
     * if it is then stop the countdown and notify the listener that it finished,
     * else notify the listener of the progress and schedule the next update.
     */
    private fun updateProgress() {
        // With zero or negative delay, or after stop, nothing is scheduled and the listener is
        // never called.
        if (delaySeconds > 0 && countdownStartTime > 0) {
            currentSecondsMillis = System.currentTimeMillis() - countdownStartTime
            if (currentSeconds >= delaySeconds) {
                // Stop comes before the callback, so a start() from inside countdownFinished is
                // not cancelled.
                stop()
                listener.countdownFinished()
            } else {
                listener.countdownProgress()
                resume()
            }
        }
    }


    /**
     * A [Handler] used to keep track of the progress in the timer.
     */
    class CountdownHandler(manager: CountdownManager): Handler(Looper.myLooper() ?: Looper.getMainLooper()) {
        /**
         * Weak, so a queued message does not keep the manager alive; a collected manager just ends
         * the chain.
         */
        private val reference = WeakReference(manager)

        /**
         * Updates the progress of the referenced [CountdownManager] if it still exists.
         */
        override fun handleMessage(msg: Message) {
            val manager = reference.get()
            manager?.let {
                it.updateProgress()
            }
        }
    }

}
