/*
 * Sets up the player controls for restart TV. updateView sets each control's visibility from the
 * button config and the player state, then refreshes the play/pause pair and the position text and
 * progress values. Both helpers return early when the control view is hidden or detached, and
 * updateProgress also needs a player. The object holds no state, so each call rebuilds the layout
 * from the view alone.
 */
package net.pellatix.popcorn.presenter

import android.view.View

import net.pellatix.popcorn.view.PlayerControlView

internal object RestartTVPlayerControlPresenter : PlayerControlPresenter {

    override fun updateView(view: PlayerControlView) {
        view.visibility = View.VISIBLE
        view.progressView?.visibility = View.GONE
        view.positionView?.visibility = when {
            view.playerControlConfig.buttons.showPosition -> View.VISIBLE
            else -> View.GONE
        }
        view.adMoreInfo?.visibility = View.GONE
        view.rewindButton?.visibility = View.GONE
        view.forwardButton?.visibility = View.GONE
        view.replayButton?.visibility = View.GONE
        view.adCountDown?.visibility = View.GONE
        view.adPosition?.visibility = View.GONE
        view.adLabel?.visibility = View.GONE
        view.nextEpisodeButton?.visibility = when {
            !view.nextEpisodeAvailable -> View.GONE
            else -> View.VISIBLE
        }
        // The button needs at least two resolutions to choose from. A null player or a null
        // resolution set counts as an empty set, so its size of 0 hides the button.
        view.resolutionButton?.visibility = when {
            (view.player?.let { it.availableResolutions ?: setOf() } ?: setOf()).size > 1
                    && view.playerControlConfig.buttons.showResolution -> View.VISIBLE
            else -> View.GONE
        }
        // The button shows when the video has at least one subtitle or the player offers two or
        // more audio tracks, and the config allows it. A null player hides it.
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

        view.liveView?.visibility = View.GONE
        view.overlayView?.visibility = View.VISIBLE
        view.overlayBackground?.isEnabled = false
        showCastIcon(true)
        updatePlayPauseButton(view)
        updateProgress(view)
    }

    private fun updateProgress(view: PlayerControlView) {
        if (!view.isVisible || !view.isAttachedToWindow) return
        val player = view.player ?: return
        val position: Double = player.streamPosition
        val duration: Double = player.streamDuration

        view.positionView?.text = String.format(
            "%s / %s",
            view.formatDuration(position),
            view.formatDuration(duration),
        )

        view.progressView?.run {
            // Converting Double to Int truncates, so a duration of 125.9 gives a max of 125 and a
            // position of 3.7 gives progress 3.
            max = duration.toInt()
            progress = position.toInt()
            keyProgressIncrement = view.forwardDuration.toInt()
            secondaryProgress = player.bufferedUntil.toInt()
        }
    }

    private fun updatePlayPauseButton(view: PlayerControlView) {
        if (!view.isVisible || !view.isAttachedToWindow) return
        val wasPlaying = view.isPlaying()
        val wasEnded = view.player?.isEnded == true
        // Focus is read before the visibility changes. If playback is on and the play button holds
        // focus, that button is about to be hidden, so focus is requested again below.
        val hasFocusPlay = wasPlaying && view.playButton.focused
        view.playButton?.visibility = when {
            !wasPlaying && !wasEnded && view.playerControlConfig.buttons.showPlay -> View.VISIBLE
            else -> View.GONE
        }
        // Likewise, when playback is off, a focused pause button is about to be hidden.
        val hasFocusPause = !wasPlaying && view.pauseButton.focused
        view.pauseButton?.visibility = when {
            wasPlaying && view.playerControlConfig.buttons.showPause -> View.VISIBLE
            else -> View.GONE
        }
        if (hasFocusPlay || hasFocusPause) {
            requestPlayPauseFocus(view)
        }
    }
}
