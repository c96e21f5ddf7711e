/*
 * Requests focus on the given view each time the observed lifecycle state changes to resumed.
 */
package be.pellatix.lfvp.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView

@Composable
internal fun FocusRequestOnResume(
    currentLifecycleState: MutableState<Lifecycle.State>,
    view: FocusBlockingComposeView,
) {
    // Keying the effect on the state value restarts it on every lifecycle change, so focus is
    // requested again whenever the screen returns to resumed.
    LaunchedEffect(currentLifecycleState.value) {
        // Give the view focus once the screen has reached the resumed state.
        if (currentLifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)) {
            view.requestFocus()
        }
    }
}
