package net.pellatix.popcorn.subtitles.entity

import android.view.Gravity
import android.view.View

/**
 * A subtitle cue: its text, the time span in which it is shown and its position.
 */
data class Cue(
    val text: CharSequence,
    val start: Double = UNSET.toDouble(),
    val end: Double = UNSET.toDouble(),
    val verticalPosition: Int = UNSET,
    val horizontalPosition: Int = UNSET,
    val horizontalAlignment: Alignment = Alignment.MIDDLE,
    val size: Int = UNSET
) {
    enum class Alignment(val text: Int, val view: Int) {
        START(View.TEXT_ALIGNMENT_TEXT_START, Gravity.START),
        MIDDLE(View.TEXT_ALIGNMENT_CENTER, Gravity.CENTER),
        END(View.TEXT_ALIGNMENT_TEXT_END, Gravity.END);
    }

    companion object {
        const val UNSET = -1
    }
}
