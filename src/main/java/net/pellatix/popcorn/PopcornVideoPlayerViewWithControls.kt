/*
 * Stacks the controls and the error view over the video, registers both with the base view as
 * friendly views and listens to the controls. Player, video, error and fullscreen changes flow
 * down into the controls. Control clicks flow up: each first acts on the player or this view, then
 * reaches every listener. Key events go to the controls before the base view, and destroy tears
 * the controls down before the base view.
 */
package net.pellatix.popcorn

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.view.NoiseView
import net.pellatix.popcorn.view.PlayerControlView

/**
 * A [PopcornVideoPlayerView] with the library's [PlayerControlView] on top of the video and a
 * [NoiseView] that shows the playback error, if any.
 * The controls' clicks act on this view's player and are passed on to its [Listener]s.
 */
open class PopcornVideoPlayerViewWithControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerStyle,
) : PopcornVideoPlayerView(context, attrs, defStyleAttr), PlayerControlView.Listener {

    /**
     * The controls fill the whole view and, being added first, lie beneath the error view.
     */
    val controls = PlayerControlView(context).also {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private val errorView = NoiseView(context).also {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Hidden until showError makes it visible; its retry button calls the base view's retry.
        it.visibility = GONE
        it.setOnRetryClickListener { retry() }
    }

    /**
     * The error view is added after the controls, so it draws above them when shown.
     */
    init {
        addView(controls)
        addView(errorView)
        registerFriendlyViews(controls, errorView)
        controls.addListener(this)
    }

    override var isFullScreen: Boolean
        get() = super.isFullScreen
        set(value) {
            // Keeps the controls' fullscreen button in step with the view's own state.
            super.isFullScreen = value
            controls.setFullScreen(value)
        }

    /**
     * Shows or hides the error view with [message] and, when [canRetry], its retry button.
     */
    fun showError(show: Boolean, canRetry: Boolean, message: String?) {
        // The message and the retry button are set even while hiding, and a null message is passed
        // on as it is.
        errorView.visibility = if (show) VISIBLE else GONE
        errorView.setErrorMessage(message)
        errorView.showRetryButton(canRetry)
    }

    override fun onErrorChanged(error: PopcornVideoPlayerViewViewModel.Error?) {
        super.onErrorChanged(error)
        // No error hides the view and turns retry off; an error with canRetry true shows its
        // message and the retry button.
        showError(error != null, error?.canRetry ?: false, error?.errorMessage)
    }

    override fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) {
        // The controls get the new player before the base view handles the change.
        controls.player = newPlayer
        super.onPlayerChanged(oldPlayer, newPlayer)
    }

    override fun onVideoChanged(oldVideo: Player.Video?, newVideo: Player.Video?) {
        // A null video leaves the controls showing the previous one.
        newVideo?.let { controls.setVideo(it) }
        super.onVideoChanged(oldVideo, newVideo)
    }

    /**
     * The controls get the key first; a key they handle never reaches the base view's dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        controls.handleKeyEvent(event) || super.dispatchKeyEvent(event)

    override fun destroy() {
        controls.destroy()
        super.destroy()
    }

    /**
     * These events are only forwarded, except two: an ad click opens the current ad's link and a
     * seek start begins seeking, and neither reaches the listeners.
     */
    override fun onControlsVisibilityChanged(visible: Boolean) = listeners.forEach { it.onControlsVisibilityChanged(visible) }
    override fun onFullscreenToggleClicked(toFullscreen: Boolean) = listeners.forEach { it.onFullscreenToggleClicked(toFullscreen) }
    override fun onNextEpisodeClicked() = listeners.forEach { it.onNextEpisodeClicked() }
    override fun onCurrentAdClicked() = visitCurrentAdLink()
    override fun onSeekBarClicked() = listeners.forEach { it.onSeekBarClicked() }
    override fun onSeekStarted() = startSeeking()

    override fun onPlayClicked() {
        play()
        listeners.forEach { it.onPlayClicked() }
    }

    override fun onPauseClicked() {
        pause()
        listeners.forEach { it.onPauseClicked() }
    }

    override fun onReplayClicked() {
        replay()
        listeners.forEach { it.onReplayClicked() }
    }

    override fun onSeekButtonClicked(to: Double) {
        seekToImmediately(to)
        listeners.forEach { it.onSeekButtonClicked(to) }
    }

    override fun onSeekConfirmed(from: Double, to: Double) {
        confirmSeek(from, to)
        listeners.forEach { it.onSeekConfirmed(from, to) }
    }

    override fun onSeekToLiveClicked() {
        // With no player attached nothing seeks, but the listeners are still told.
        player?.seekToLivePosition()
        listeners.forEach { it.onSeekToLiveClicked() }
    }

    override fun onSeekToStartClicked() {
        player?.seekToStart()
        listeners.forEach { it.onSeekToStartClicked() }
    }

    override fun onResolutionSelected(selectedResolution: Player.Resolution?) {
        player?.selectedResolution = selectedResolution
        listeners.forEach { it.onResolutionSelected(selectedResolution) }
    }

    override fun onSubtitlesSelected(subtitles: Player.Video.Subtitle?) {
        setSelectedSubtitles(subtitles)
        // The selection is mirrored into the controls so that they show it.
        controls.selectedSubtitles = subtitles
        listeners.forEach { it.onSubtitlesSelected(subtitles) }
    }

    override fun onAudioTrackSelected(audioTrack: Player.AudioTrack) {
        player?.selectedAudioTrack = audioTrack
        listeners.forEach { it.onAudioTrackSelected(audioTrack) }
    }

    /**
     * Listener of a [PopcornVideoPlayerViewWithControls]: the player's and the controls' events.
     */
    interface Listener : BaseVideoPlayerView.Listener
}
