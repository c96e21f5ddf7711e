package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import net.pellatix.popcorn.player.Player

/** What the player controls ask of the player view. */
interface PlayerControlsListener {
    val player: Player?

    fun onNextEpisodeClicked()

    fun onFullscreenClicked()

    fun onCloseClicked()

    fun onMuteButtonClicked()
}
