/*
 * Suspend block that asks the view for focus when invoked, but only while the tracked lifecycle
 * state is RESUMED or later. Earlier states such as STARTED leave focus alone, and the
 * CoroutineScope argument is not used.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

import be.pellatix.lfvp.designsystem.FocusBlockingComposeView

import kotlinx.coroutines.CoroutineScope

internal class LivePlayerFragmentFocusEffect(
    private val view: FocusBlockingComposeView,
    private val currentLifecycleState: MutableState<Lifecycle.State>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (currentLifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)) {
            view.requestFocus()
        }
    }
}
