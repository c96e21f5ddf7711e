package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import net.pellatix.popcorn.player.Player

/** What the player controls ask of the player view. */
interface PlayerControlsListener {
    val player: Player?

    fun onNextEpisodeClicked()

    fun onFullscreenClicked()

    fun onCloseClicked()

    fun onMuteButtonClicked()

    fun onSeekBackward()

    fun onSeekForward()

    fun onZoomIn()

    fun onZoomOut()

    fun skipCurrentMarker()

    fun onRetryClicked()

    /** null: no subtitles. */
    fun onSubtitleSelected(subtitle: PlayerState.Subtitle?)

    fun onSubtitlesTtsEnabledChanged(enabled: Boolean)

    fun onVisitAdWebsite()

    /** Casting starts from the screen's own cast button; the player view has none. */
    fun onCastClicked() {}

    fun onControlsDisposed() {}
}
