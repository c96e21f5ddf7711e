/*
 * Lays out the player controls while a regular ad break plays. It shows the view and hides seek,
 * overlay, track and episode controls. It leaves only fullscreen, the ad link, the countdown texts
 * and a read-only progress bar. updateView runs the visibility pass first, then
 * updatePlayPauseButton, then updateProgress, which fills the texts and the bar from the current
 * ad break's duration and position.
 */
package net.pellatix.popcorn.presenter

import android.view.View
import androidx.core.view.isVisible
import kotlin.math.roundToInt
import net.pellatix.popcorn.R
import net.pellatix.popcorn.view.PlayerControlView

internal object AdsPlayerControlPresenter : PlayerControlPresenter {
    override fun updateView(view: PlayerControlView): Unit = with(view) {
        visibility = View.VISIBLE

        // Hide all unused buttons
        replayButton?.isVisible = false
        liveView?.isVisible = false
        rewindButton?.isVisible = false
        startOverButton?.isVisible = false
        forwardButton?.isVisible = false
        overlayView?.isVisible = false
        overlayBackground?.isEnabled = false
        positionView?.isVisible = false
        nextEpisodeButton?.isVisible = false
        resolutionButton?.isVisible = false
        subtitlesButton?.isVisible = false
        adLabel?.isVisible = false

        // Fullscreen button
        fullScreenButton?.isVisible = playerControlConfig.buttons.showFullscreen

        // More info button
        adMoreInfo?.isVisible = canOpenUrl && player?.currentAd?.clickThrough != null

        // Ad countdown text, progress view
        adPosition?.isVisible = playerControlConfig.buttons.showAdPosition && player?.isLiveStream != true
        progressView?.isVisible = player?.isLiveStream != true
        // Disabled so the bar shows ad progress without taking user input.
        progressView?.isEnabled = false
        showCastIcon(false)

        updatePlayPauseButton()
        val adBreak = player?.currentAdBreak
        updateProgress(adBreak?.duration, player?.currentAdBreakPosition)
    }

    /**
     * Acts only while the view is shown and attached; play and pause swap by playing state and
     * config flags.
     */
    private fun PlayerControlView.updatePlayPauseButton() {
        if (isVisible && isAttachedToWindow) {
            val playing = isPlaying()
            // Focus has to move when the focused button is about to be hidden
            val shouldFocusPause = playing && playButton.focused
            playButton?.isVisible = !playing && playerControlConfig.buttons.showPlay
            val shouldFocusPlay = !playing && pauseButton.focused
            pauseButton?.isVisible = playing && playerControlConfig.buttons.showPause
            // Focus is requested only when the focused button was just hidden, so focus elsewhere
            // is left alone.
            if (shouldFocusPlay || shouldFocusPause) {
                requestPlayPauseFocus(this)
            }
        }
    }

    private fun PlayerControlView.updateProgress(duration: Double?, position: Double?) {
        // Without both numbers nothing is updated, so the texts and bar keep their earlier values.
        if (duration == null || position == null) return

        // Shows remaining time: duration 30.0 and position 12.4 pass 17.6 to formatDuration.
        adPosition?.let { adCountDownView ->
            adCountDownView.text = context.getString(
                R.string.video_player_ad_countdown,
                formatDuration(duration - position)
            )
        }

        val adBreak = player?.currentAdBreak
        val adsCount = adBreak?.ads?.size ?: 0
        adCountDown?.let { countDownView ->
            val showCountDown = player?.isLiveStream != true &&
                    playerControlConfig.buttons.showAdCountDown && adsCount > 1
            if (showCountDown) {
                // indexOf gives -1 when the current ad is not in the break, and a null list gives
                // null; both fall back to index 0, so the text reads 1 of N.
                val adIndex = adBreak?.ads?.indexOf(player?.currentAd).takeIf { it != -1 } ?: 0
                countDownView.text = context.getString(R.string.video_player_ad_current_format, adIndex + 1, adsCount)
            }
            countDownView.isVisible = showCountDown
        }

        progressView?.apply {
            max = Math.round(duration).toInt()
            // Progress counts the time left, so the bar shrinks as the ad plays: duration 30.0 and
            // position 12.4 give max 30 and progress 18.
            progress = (duration - position).roundToInt()
            secondaryProgress = 0
            // Resets buffered progress and cue points so nothing set earlier stays on the bar.
            cuePoints = null
        }
    }
}
