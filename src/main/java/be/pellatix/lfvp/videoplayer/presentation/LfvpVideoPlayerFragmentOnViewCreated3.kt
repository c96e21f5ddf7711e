package be.pellatix.lfvp.videoplayer.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LfvpVideoPlayerFragmentOnViewCreated3(val fragment: LfvpVideoPlayerFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        // Player actions are handled only while the view exists; collection is cancelled once the
        // view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.playerAction.collect { playerAction -> fragment.handleEvent(playerAction)
            } // collect
        } // repeatOnLifecycle
    }
 }
