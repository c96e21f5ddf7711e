package be.pellatix.lfvp.common

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one it passed is at least [intervalMillis] ago, so a
 * double tap does not act twice.
 */
class DebounceOnClickListener(
    private val intervalMillis: Long = 500L,
    private val onClick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickMillis = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickMillis < intervalMillis) return
        lastClickMillis = now
        onClick(view)
    }
}
