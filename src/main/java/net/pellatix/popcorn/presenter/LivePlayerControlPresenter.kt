/*
 * Lays out controls for live playback. It hides progress, seek, replay, ad and episode controls.
 * Resolution, subtitles, start-over and back-to-live show only when both config and player state
 * allow. updateView ends with updatePlayPauseButton, which sets play and pause visibility and
 * marks the live indicator.
 */
package net.pellatix.popcorn.presenter

import android.view.View
import androidx.core.view.isVisible
import net.pellatix.popcorn.R
import net.pellatix.popcorn.view.PlayerControlView

internal object LivePlayerControlPresenter: PlayerControlPresenter {
    override fun updateView(view: PlayerControlView) = with(view) {
        visibility = View.VISIBLE

        progressView?.isVisible = false
        positionView?.isVisible = false

        adMoreInfo?.isVisible = false
        rewindButton?.isVisible = false
        forwardButton?.isVisible = false
        replayButton?.isVisible = false
        adCountDown?.isVisible = false
        adPosition?.isVisible = false
        adLabel?.isVisible = false
        nextEpisodeButton?.isVisible = false

        // Resolution choice needs at least two resolutions; a null set counts as empty.
        resolutionButton?.isVisible = (player?.availableResolutions
            ?: emptySet()).size > 1 && playerControlConfig.buttons.showResolution
        // The button also covers audio: no subtitles but two audio tracks still show it.
        subtitlesButton?.isVisible = (!player?.video?.subtitles.isNullOrEmpty()
                || (player?.availableAudioTracks?.size ?: 0) > 1) &&
                playerControlConfig.buttons.showSubtitles

        fullScreenButton?.isVisible = playerControlConfig.buttons.showFullscreen
        liveView?.isVisible = playerControlConfig.buttons.showLiveIndicator
        liveView?.text = context.getString(R.string.video_player_live_indicator)

        // These buttons need both the config flag and a player capability, so a null player hides
        // them.
        startOverButton?.isVisible = playerControlConfig.buttons.showStartOver &&
                player?.capabilities?.canSeekToStart == true

        backToLiveButton?.isVisible = playerControlConfig.buttons.showBackToLive &&
                player?.capabilities?.canSeekToLive == true

        overlayView?.isVisible = true
        overlayBackground?.isEnabled = false
        showCastIcon(true)
        updatePlayPauseButton()
    }

    private fun PlayerControlView.updatePlayPauseButton() {
        if (isVisible && isAttachedToWindow) {
            val playing = isPlaying()
            // Play stays hidden once the stream has ended, while pause follows only the playing
            // state.
            val ended = player?.isEnded == true
            // Focus has to move when the focused button is about to be hidden
            val shouldFocusPause = playing && playButton.focused
            playButton?.isVisible = !playing && !ended && playerControlConfig.buttons.showPlay
            val shouldFocusPlay = !playing && pauseButton.focused
            pauseButton?.isVisible = playing && playerControlConfig.buttons.showPause

            // The live indicator is selected only while playing, not ended, and the player reports
            // being currently live.
            liveView?.isSelected = playing && !ended && player?.isCurrentlyLive == true
            // Focus is requested only when the focused button was just hidden.
            if (shouldFocusPlay || shouldFocusPause) {
                requestPlayPauseFocus(this)
            }
        }
    }
}
