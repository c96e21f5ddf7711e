package be.pellatix.lfvp.libs.videoplayerview.presentation

import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewViewModel
import net.pellatix.popcorn.player.Player

/**
 * A saved copy of the [LfvpPopcornVideoPlayerView].
 *
 * @property player The saved instance of the player.
 * @property vmSavedState The saved instance of the ViewModel.
 */
data class SavedState(
    val player: Player?,
    val vmSavedState: LfvpVideoPlayerViewViewModel.SavedState,
)
