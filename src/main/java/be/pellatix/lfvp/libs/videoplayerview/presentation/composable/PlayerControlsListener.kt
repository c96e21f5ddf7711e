package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

/** What the player controls ask of the player view. */
interface PlayerControlsListener {
    fun onNextEpisodeClicked()

    fun onFullscreenClicked()
}
