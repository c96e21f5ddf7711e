/*
 * Acts as a focus-change listener for one list item. Given the item's FocusStateImpl, it writes
 * the item's key into a shared MutableState whenever the item has focus.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl

class ProfilesOverviewItemKtExternalSyntheticLambda13(
    val key: String,
    val focusedItemKey: MutableState<String>,
    val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val id = classId
        // The argument must be a FocusStateImpl, or the cast throws ClassCastException. Losing
        // focus writes nothing, so focusedItemKey keeps the last key that had focus.
        val focusState = o as FocusStateImpl
        // Remembers the key of the item that currently holds focus
        when (id) {
            0 -> {
                if (focusState.hasFocus) {
                    focusedItemKey.value = key
                }
                return Unit
            }
            else -> {
                if (focusState.hasFocus) {
                    focusedItemKey.value = key
                }
                return Unit
            }
        }
    }
}
