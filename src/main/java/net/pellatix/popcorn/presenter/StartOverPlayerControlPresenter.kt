/*
 * Sets up the player controls for start-over playback. updateView shows the live indicator with
 * the deferred text, sets each control from the button config and the player's capabilities, then
 * refreshes play/pause and the position text. Here the position comes from content values rather
 * than stream values, and the progress bar is hidden and never filled. Both helpers return early
 * when the view is hidden or detached.
 */
package net.pellatix.popcorn.presenter

import android.view.View

import net.pellatix.popcorn.R
import net.pellatix.popcorn.view.PlayerControlView

internal object StartOverPlayerControlPresenter : PlayerControlPresenter {

    override fun updateView(view: PlayerControlView) {
        view.visibility = View.VISIBLE
        view.progressView?.visibility = View.GONE
        view.positionView?.visibility = View.VISIBLE
        view.adMoreInfo?.visibility = View.GONE
        view.rewindButton?.visibility = View.GONE
        view.forwardButton?.visibility = View.GONE
        view.replayButton?.visibility = View.GONE
        view.adCountDown?.visibility = View.GONE
        view.adPosition?.visibility = View.GONE
        view.adLabel?.visibility = View.GONE
        view.liveView?.visibility = View.VISIBLE
        view.nextEpisodeButton?.visibility = View.GONE
        view.liveView?.text = view.context.getString(R.string.video_player_deferred_indicator)
        // The button needs at least two resolutions. A null player or a null set counts as empty
        // and hides it.
        view.resolutionButton?.visibility = when {
            (view.player?.let { it.availableResolutions ?: setOf() } ?: setOf()).size > 1
                    && view.playerControlConfig.buttons.showResolution -> View.VISIBLE
            else -> View.GONE
        }
        view.subtitlesButton?.visibility = when {
            view.player != null
                    && (view.player?.video?.subtitles?.isNotEmpty() == true
                    || (view.player?.availableAudioTracks?.size ?: 0) > 1)
                    && view.playerControlConfig.buttons.showSubtitles -> View.VISIBLE
            else -> View.GONE
        }

        view.fullScreenButton?.visibility = when {
            view.playerControlConfig.buttons.showFullscreen -> View.VISIBLE
            else -> View.GONE
        }

        view.startOverButton?.visibility = when {
            // The button stays hidden unless the config allows it and the player reports it can
            // seek to start. A null player or null capabilities gives a value that is not true,
            // which hides it.
            !view.playerControlConfig.buttons.showStartOver || view.player?.capabilities?.canSeekToStart != true -> View.GONE
            else -> View.VISIBLE
        }

        view.backToLiveButton?.visibility = when {
            // The same rule applies to going back to live, using canSeekToLive.
            !view.playerControlConfig.buttons.showBackToLive || view.player?.capabilities?.canSeekToLive != true -> View.GONE
            else -> View.VISIBLE
        }

        view.overlayView?.visibility = View.VISIBLE
        view.overlayBackground?.isEnabled = false
        showCastIcon(true)
        updatePlayPauseButton(view)
        updateProgress(view)
    }

    private fun updateProgress(view: PlayerControlView) {
        if (!view.isVisible || !view.isAttachedToWindow) return
        val player = view.player ?: return
        // The text reads "position / duration", each value passed through formatDuration. Only the
        // text is updated here.
        val position = player.contentPosition
        val duration = player.contentDuration

        view.positionView?.text = String.format(
            "%s / %s",
            view.formatDuration(position),
            view.formatDuration(duration),
        )
    }

    private fun updatePlayPauseButton(view: PlayerControlView) {
        if (!view.isVisible || !view.isAttachedToWindow) return
        val wasPlaying = view.isPlaying()
        val wasEnded = view.player?.isEnded == true
        // This is captured before the visibility changes. A focused play button during playback is
        // about to be hidden, so focus is requested again below.
        val hasFocusPlay = wasPlaying && view.playButton.focused
        view.playButton?.visibility = when {
            !wasPlaying && !wasEnded && view.playerControlConfig.buttons.showPlay -> View.VISIBLE
            else -> View.GONE
        }
        val hasFocusPause = !wasPlaying && view.pauseButton.focused
        view.pauseButton?.visibility = when {
            wasPlaying && view.playerControlConfig.buttons.showPause -> View.VISIBLE
            else -> View.GONE
        }
        // The live indicator's selected state is cleared on each play/pause refresh that passes
        // the visible and attached check.
        view.liveView?.isSelected = false
        if (hasFocusPlay || hasFocusPause) {
            requestPlayPauseFocus(view)
        }
    }
}
