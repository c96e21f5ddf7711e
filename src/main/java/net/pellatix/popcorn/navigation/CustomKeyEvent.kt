/*
 * Wraps a platform KeyEvent in one of two forms: a Record, which the navigation code compares to
 * spot repeats and time presses, or a Processed event carrying the resulting click and long-press
 * flags.
 */
package net.pellatix.popcorn.navigation

import android.view.KeyEvent

sealed class CustomKeyEvent(val event: KeyEvent) {

    val action by event::action

    val keyCode by event::keyCode

    val isDown get() = action == KeyEvent.ACTION_DOWN

    val isUp get() = action == KeyEvent.ACTION_UP

    class Record(event: KeyEvent) : CustomKeyEvent(event) {
        /**
         * Wall-clock time taken when the record is built, not the KeyEvent's own timestamp; equals
         * and hashCode ignore it, so records with the same key and action match at any time.
         */
        val eventTime = System.currentTimeMillis()
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Record -> (this.keyCode == other.keyCode && this.action == other.action)
                else -> false
            }
        }

        override fun hashCode(): Int {
            var result = keyCode * 31 + 1
            result = action * 31 + result
            return result
        }

        override fun toString(): String = "KeyEventRecord(${event.describe()}, ${eventTime})"
    }

    class Processed(
        event: KeyEvent,
        val isClick: Boolean,
        val isLongPress: Boolean
    ) :
        CustomKeyEvent(event) {
        override fun toString(): String {
            return "ProcessedKeyEvent(${this.event.describe()}, ${isClick}, ${isLongPress})"
        }
    }

}
