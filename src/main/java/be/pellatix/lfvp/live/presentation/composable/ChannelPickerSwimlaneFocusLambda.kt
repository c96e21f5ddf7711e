/*
 * Runs one of three focus actions chosen by classId, each pairing a shared Boolean flag with a
 * FocusRequester: request focus and then clear a set flag, request focus only once the flag is
 * set, or clear the flag and always request focus.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** Merged focus handling lambdas; [classId] selects which body runs. */
class ChannelPickerSwimlaneFocusLambda(
    private val focusRequester: FocusRequester,
    private val focusTarget: MutableState<Boolean>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (this.classId) {
            0 -> {
                if (this.focusTarget.value) {
                    this.focusRequester.requestFocus()
                    this.focusTarget.value = false
                }
            }
            1 -> {
                if (this.focusTarget.value) {
                    this.focusRequester.requestFocus()
                } else {
                    // With the flag false, this call only sets it, so focus is requested on a
                    // later call.
                    this.focusTarget.value = true
                }
            }
            else -> {
                this.focusTarget.value = false
                this.focusRequester.requestFocus()
            }
        }
    }
}
