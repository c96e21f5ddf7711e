/*
 * Writes a fixed value to a shared MutableState and then calls the callback. Cases 0 to 6 set
 * null, true or false before the call. Any other classId calls the callback first and then flips
 * the Boolean, so the callback still sees the old value.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.runtime.MutableState

// Updates the state as selected by classId and runs the callback; the default case runs it first and then toggles.
class StepsStateChangeLambda(
    val callback: () -> Any?,
    val state: MutableState<Any?>,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                state.value = null
                callback()
            }
            1 -> {
                state.value = true
                callback()
            }
            2 -> {
                state.value = false
                callback()
            }
            3 -> {
                state.value = false
                callback()
            }
            4 -> {
                state.value = true
                callback()
            }
            5 -> {
                state.value = false
                callback()
            }
            6 -> {
                state.value = false
                callback()
            }
            else -> {
                callback()
                // The cast throws if the state holds null or a non-Boolean, for example after a
                // case 0 instance has set it to null.
                state.value = !(state.value as Boolean)
            }
        }
        return Unit
    }
}
