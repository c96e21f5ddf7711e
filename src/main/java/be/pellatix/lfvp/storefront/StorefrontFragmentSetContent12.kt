package be.pellatix.lfvp.storefront

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

import be.pellatix.lfvp.designsystem.FocusBlockingComposeView

import kotlinx.coroutines.CoroutineScope

/**
 * Effect that requests focus on the FocusBlockingComposeView
 * when the lifecycle is at least RESUMED.
 *
 * Every classId behaves the same.
 */
class StorefrontFragmentSetContent12(
    val view: FocusBlockingComposeView,
    val currentLifecycleState: MutableState<Lifecycle.State>,
    val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The state is read when the effect runs, not when it is created, so it sees the latest
        // value. Below RESUMED, focus is left unchanged.
        if (currentLifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)) {
            view.requestFocus()
        }
    }
}
