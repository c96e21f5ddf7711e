/*
 * Decides which controls of a player control view to show, based on the player's state and the
 * button config, then refreshes the play, pause and replay buttons and the progress readouts.
 * updateView sets the view visible first. After that, the two helpers' early return only fires
 * while the view is detached from its window. All state is read from the view and its player on
 * each call; the object keeps none.
 */
package net.pellatix.popcorn.presenter

import android.view.View
import androidx.core.view.isVisible
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.view.PlayerControlView

object VODPlayerControlPresenter : PlayerControlPresenter {

    override fun showCastIcon(show: Boolean) {
        super.showCastIcon(show)
    }

    override fun updateView(view: PlayerControlView): Unit = with(view) {
        visibility = View.VISIBLE

        // The seek bar needs a seekable player that is ready and reports a content position. With
        // a null player each test is false, so the bar hides.
        progressView?.isVisible = player?.capabilities?.canSeek == true
            && player?.isReady == true
            && player?.hasContentPosition == true
        positionView?.isVisible = playerControlConfig.buttons.showPosition
            && player?.hasContentPosition == true
        overlayView?.isVisible = true
        rewindButton?.isVisible =
            player?.capabilities?.canSeek == true
                && player?.isEnded != true
                && isVisible
                && playerControlConfig.buttons.showRewind
        forwardButton?.isVisible =
            player?.capabilities?.canSeek == true
                && player?.isEnded != true
                && isVisible
                && playerControlConfig.buttons.showForward
        fullScreenButton?.isVisible = playerControlConfig.buttons.showFullscreen
        // The button shows only when there is a choice: two resolutions show it, while one, none
        // or a null player hide it.
        resolutionButton?.isVisible = player?.availableResolutions.orEmpty().size > 1 && playerControlConfig.buttons.showResolution
        // Shown when the video has any subtitles or the player has at least two audio tracks. A
        // null player gives null here, which is not true, so the button hides.
        subtitlesButton?.isVisible = player?.run {
            !video?.subtitles.isNullOrEmpty() || (availableAudioTracks?.size ?: 0) > 1
        } == true && playerControlConfig.buttons.showSubtitles
        nextEpisodeButton?.isVisible = nextEpisodeAvailable
        // This presenter always hides the ad and live views.
        adCountDown?.isVisible = false
        adMoreInfo?.isVisible = false
        adPosition?.isVisible = false
        adLabel?.isVisible = false
        liveView?.isVisible = false

        showCastIcon(true)
        updatePlayPauseButton(this)
        updateProgress(this)
        progressView?.cuePoints = player?.cuePoints

        progressView?.isEnabled = true
        // The overlay background takes input only once playback has ended.
        overlayBackground?.isEnabled = player?.isEnded == true
    }

    private fun updatePlayPauseButton(view: PlayerControlView) {
        if (!view.isVisible || !view.isAttachedToWindow) {
            return
        }
        // Focus has to move when a focused button is about to be hidden.
        var shouldRequestFocus = false
        // Play shows when not playing and not ended, pause while playing, and replay once ended.
        // Any button about to hide that holds focus sets the flag.
        val showPlay = !view.isPlaying() && view.player?.isEnded != true
        if (!showPlay) {
            shouldRequestFocus = shouldRequestFocus or view.playButton.focused
        }
        view.playButton?.isVisible = showPlay && view.playerControlConfig.buttons.showPlay
        val showPause = view.isPlaying()
        if (!showPause) {
            shouldRequestFocus = shouldRequestFocus or view.pauseButton.focused
        }
        view.pauseButton?.isVisible = showPause && view.playerControlConfig.buttons.showPause
        val showReplay = view.player?.isEnded == true
        if (!showReplay) {
            shouldRequestFocus = shouldRequestFocus or view.replayButton.focused
        }
        view.replayButton?.isVisible = showReplay && view.playerControlConfig.buttons.showReplay
        if (shouldRequestFocus) {
            requestPlayPauseFocus(view)
        }
    }

    private fun updateProgress(view: PlayerControlView) {
        if (!view.isVisible || !view.isAttachedToWindow) {
            return
        }
        // Without a player, the readouts keep their previous values.
        val player = view.player ?: return
        val position = player.streamPosition
        val duration = player.streamDuration
        val newText = view.formatDuration(position)
        view.positionView?.run {
            // The duration is appended only when the player has one, giving "position / duration";
            // otherwise only the position is shown.
            text = if (player.hasContentDuration) {
                String.format("%s / %s", newText, view.formatDuration(duration))
            } else {
                newText
            }
        }
        view.progressView?.run {
            max = duration.toInt()
            // While the user is seeking, the thumb is left alone so the drag is not overwritten.
            if (!view.isSeeking()) {
                progress = position.toInt()
            }
            setKeyProgressIncrement(view.forwardDuration.toInt())
            // Buffered-ahead progress shows only for ONLINE buffering; any other buffer type shows
            // none.
            secondaryProgress = if (player.bufferType == Player.BufferType.ONLINE) {
                player.bufferedUntil
            } else {
                0
            }.toInt()
        }
    }
}
