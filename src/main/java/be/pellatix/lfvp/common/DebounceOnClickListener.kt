package be.pellatix.lfvp.common

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one it passed is at least [intervalMillis] ago, so a
 * double tap does not act twice.
 */
class DebounceOnClickListener(
    private val intervalMillis: Long = 500L,
    private val action: (View) -> Unit,
) : View.OnClickListener {
    // One interval back, so the first click always passes, however soon after boot it comes.
    private var lastClickMillis = -intervalMillis

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickMillis < intervalMillis) return
        lastClickMillis = now
        action(view)
    }
}
