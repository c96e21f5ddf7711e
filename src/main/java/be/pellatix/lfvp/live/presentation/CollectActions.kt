package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LivePlayerFragment.collectActions() {
    // We collect the actions as soon as the Fragment's view is initialized, and until it's destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Suspends here until the view drops below CREATED, which cancels collection; a new view
        // restarts it.
        viewModel.actions.collect(LivePlayerCollector(this@collectActions))
    }
}
