package net.pellatix.popcorn.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.pellatix.popcorn.player.Player

/**
 * Create video player with the ability to restore player state after config changes
 *
 * @param currentPlayerProvider [Player] to be added or restored
 * @return new [Player] or restored [Player]
 */
fun Fragment.enablePlayerRestoration(currentPlayerProvider: () -> Player?): Player? {
    // Scoped to the fragment rather than its view, so the view model outlives view recreation and
    // keeps the player across it.
    val viewModel: PlayerStateRestorationViewModel by viewModels()

    // Observes the view lifecycle, so the current player is handed to the view model each time the
    // view is torn down.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            viewModel.player = currentPlayerProvider.invoke()
        }

        override fun onCreate(owner: LifecycleOwner) {}
        override fun onStart(owner: LifecycleOwner) {}
        override fun onResume(owner: LifecycleOwner) {}
        override fun onPause(owner: LifecycleOwner) {}
        override fun onStop(owner: LifecycleOwner) {}
    })

    return viewModel.player
}
