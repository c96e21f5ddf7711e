/*
 * Collects the view model's view states into a classId 0 collector, restarting collection whenever
 * the view lifecycle re-enters CREATED and cancelling it below that.
 */
package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveStorefrontFragment.observeViewStateWhenCreated() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.viewState.collect(
            LiveStorefrontFlowCollector(
                fragment = this@observeViewStateWhenCreated,
                0,
            ),
        )
    }
}
