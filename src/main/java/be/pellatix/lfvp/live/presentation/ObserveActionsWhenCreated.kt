/*
 * Collects the view model's actions into an action-mode collector, restarting collection whenever
 * the view lifecycle re-enters CREATED and cancelling it below that.
 */
package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveStorefrontFragment.observeActionsWhenCreated() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.action.collect(
            LiveStorefrontFlowCollector(
                fragment = this@observeActionsWhenCreated,
                1,
            ),
        )
    }
}
