package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LivePlayerFragment.collectViewState() {
    // We collect the ViewState as soon as the Fragment's view is initialized, and until it's
    // destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Only channels are applied: each emitted state replaces the plugin's channel list.
        viewModel.viewState.collect { viewState ->
            liveChannelSwimlanePlugin.channels = viewState.channels
        }
    }
}
