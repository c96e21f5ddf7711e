/*
 * Builds a coroutine block that collects the fragment's view-model actions only while the fragment
 * is resumed, restarting collection on each resume.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope

internal fun collectActionsWhileResumed(fragment: QrLoginFragment): suspend CoroutineScope.() -> Unit = {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val action = fragment.viewModel.action
        action.collect { value -> fragment.handleAction(value) }
    }
}
