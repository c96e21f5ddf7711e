/*
 * Polls performAttempt on the main looper until it returns true, which fires successCallback, or
 * until maxAttempts failures pass, which fires timeoutCallback. After each failure it waits
 * longer; start resets the count and stop cancels any pending check.
 */
package net.pellatix.popcorn.chromecast.util

import android.os.Handler
import android.os.Looper
import kotlin.math.pow

internal class BackoffRetryHandler(
    private val performAttempt: () -> Boolean,
    private val successCallback: () -> Unit,
    private val timeoutCallback: () -> Unit,
    private val initialDelay: Long = 1,
    private val delayIncreaseFactor: Float = 2f,
    private val maxAttempts: Int = 20000
) : Handler(Looper.getMainLooper()) {

    private var attemptNumber = 0

    private fun performCheck() {
        if (performAttempt()) {
            successCallback()
            return
        }

        ++attemptNumber
        if (attemptNumber >= maxAttempts) {
            timeoutCallback()
            return
        }

        var delayTime = initialDelay.toFloat()
        // With the defaults, failures 1, 2 and 3 wait 2, 4 and 8 ms before the next check, and
        // toLong truncates any fraction.
        delayTime *= delayIncreaseFactor.toDouble().pow(attemptNumber).toFloat()
        postDelayed({ performCheck() }, delayTime.toLong())
    }

    fun start() {
        attemptNumber = 0
        // This clears any pending check, so a repeated start does not run two polling chains.
        removeCallbacksAndMessages(null)
        postDelayed({ performCheck() }, initialDelay)
    }

    fun stop() {
        removeCallbacksAndMessages(null)
    }
}
