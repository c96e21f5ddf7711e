package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.content.Context
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import be.pellatix.lfvp.designsystem.isTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.preloadImage
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Stable
class PlayerControlsController(
    val coroutineScope: CoroutineScope,
    val context: Context,
    val listener: PlayerControlsListener,
    private val playerState: () -> PlayerState?,
    private val controlConfig: () -> ControlConfig,
) {
    val userInteracted = MutableStateFlow(false)
    val initialInteractionKeyCode = mutableStateOf<Int?>(null)
    val showLegalIcons = mutableStateOf(false)
    val autoPlayNextEpisode = mutableStateOf(true)
    val showChapterPopup = mutableStateOf(false)

    var hideControlsAfterTimeoutJob: Job? = null
    var preloadThumbnailImagesJob: Job? = null

    private var hideLegalIconsAfterTimeoutJob: Job? = null

    internal fun onPlaybackStarted() {
        showLegalIconsFor5s()

        if (controlConfig.invoke().showControlsOnStart) {
            // Trick the player into thinking the user has started interacting with the player, which shows the controls
            onUserInteraction(initialInteractionKeyCode = null)
        } else {
            hideControlsAfterTimeoutJob?.cancel()
            userInteracted.value = false
        }

        // Set after the controls are shown, whose made-up interaction would turn it off. Under touch
        // exploration the next episode never starts automatically.
        autoPlayNextEpisode.value = !isTouchExplorationEnabled(context)
    }

    internal fun showLegalIconsFor5s() {
        // Cancel the earlier timer so it cannot hide the icons before this new 5 seconds have
        // passed.
        hideLegalIconsAfterTimeoutJob?.cancel()

        showLegalIcons.value = true
        hideLegalIconsAfterTimeoutJob = coroutineScope.launch {
            delay(5000)
            showLegalIcons.value = false
        }
    }

    /**
     * Shows the controls as if the user had interacted with the player,
     * and restarts the auto hide timer when applicable.
     */
    internal fun onUserInteraction(initialInteractionKeyCode: Int? = null) {
        // Only record the initial pressed key when the controls where not yet shown.
        if (!userInteracted.value) {
            // Keep the first key until the controls hide again; later keys leave it unchanged.
            this.initialInteractionKeyCode.value = initialInteractionKeyCode
        }
        userInteracted.value = true
        handleUserActivity()
    }

    fun handleUserActivity() {
        hideControlsAfterTimeoutJob?.cancel()
        // Any interaction stops the automatic jump to the next episode.
        autoPlayNextEpisode.value = false

        playerState()?.let { playerState ->
            if (!playerState.isEnded &&
                (!playerState.isPaused || playerState.isPlayingAds || playerState.isSeeking) &&
                playerState.errorState == null
            ) {
                hideControlsAfterTimeout()
            }
        }
    }

    internal fun keepControlsVisible() {
        userInteracted.value = true

        // Stop any running timers, since we don't want the controls to go away.
        hideControlsAfterTimeoutJob?.cancel()
        hideControlsAfterTimeoutJob = null
    }

    internal fun hideControlsAfterTimeout() {
        val config = controlConfig()
        // No hide timer under touch exploration or while the chapter popup is open, so the
        // controls stay until toggled.
        if (!isTouchExplorationEnabled(context) && showChapterPopup.value.not()) {
            hideControlsAfterTimeoutJob = coroutineScope.launch {
                // Ads use their own, shorter timeout.
                delay(if (playerState()?.isPlayingAds == true) config.controlsTimeoutDuringAdsMs else config.controlsTimeoutMs)
                userInteracted.value = false
            }
        }
    }

    internal fun onBackPressed() {
        // Back first closes the chapter popup and restarts the hide timer, and only closes the
        // player otherwise.
        if (showChapterPopup.value) {
            showChapterPopup.value = false
            handleUserActivity()
        } else {
            listener.onCloseClicked()
        }
    }

    internal fun onControlsClicked() {
        userInteracted.value = !userInteracted.value
        autoPlayNextEpisode.value = false

        if (userInteracted.value) {
            // Start the timer that will hide the controls when the user hasn't interacted in a while.
            handleUserActivity()
        }
    }

    internal fun onMuteClicked() {
        listener.player?.setStreamMuted(!(listener.player?.isMuted ?: false))
        listener.onMuteButtonClicked()
        handleUserActivity()
    }

    fun onSeekThumbnailsChanged(seekThumbnails: List<PlayerState.SeekThumbnail>) {
        preloadThumbnailImagesJob?.cancel()
        preloadThumbnailImagesJob = coroutineScope.launch {
            val imagesToPreload = 25

            // Reduce the amount of images to preload for performance reasons,
            // by sampling evenly spread thumbnails.
            val reducedThumbnails = if (seekThumbnails.size > imagesToPreload) {
                // Sample evenly across the list: with 100 thumbnails the step is 4.0, picking
                // indices 0, 4, …, 96; the largest index stays below the list size.
                val step = seekThumbnails.size.toDouble() / imagesToPreload
                List(imagesToPreload) { index -> seekThumbnails[(index * step).toInt()] }
            } else {
                seekThumbnails
            }

            // The set drops duplicate URLs while keeping their order, so each image is requested
            // once.
            val iconsToDownload = buildSet {
                reducedThumbnails.forEach { seekThumbnail ->
                    add(seekThumbnail.url)
                }
            }

            for (url in iconsToDownload) {
                // Each image waits first, including the first one; cancelling the job stops the
                // remaining downloads between waits.
                delay(750) // Give the player some time to do useful work first.
                preloadImage(context, url, true)
            }
        }
    }

    fun toggleControls() = onControlsClicked()

    // The player shows them itself (at the end of playback): not a user interaction, so the next
    // episode still starts on its own.
    fun showControls() {
        val autoPlay = autoPlayNextEpisode.value
        onUserInteraction()
        autoPlayNextEpisode.value = autoPlay
    }

    fun hideControls() {
        hideControlsAfterTimeoutJob?.cancel()
        userInteracted.value = false
    }

    fun reset() {
        hideControlsAfterTimeoutJob?.cancel()
        hideLegalIconsAfterTimeoutJob?.cancel()
        preloadThumbnailImagesJob?.cancel()
    }

    fun loadSeekThumbnails(seekThumbnails: List<PlayerState.SeekThumbnail>) = onSeekThumbnailsChanged(seekThumbnails)

    /** Near the end the legal icons are shown again; nothing else changes. */
    fun onNearEndChanged(isNearEnd: Boolean) {
        if (isNearEnd) showLegalIconsFor5s()
    }

    /**
     * A key shows the controls when they are hidden (the key is kept as the initial one);
     * once shown, keys restart the hide timer and go on to the focused control.
     */
    fun onKeyEvent(keyEvent: KeyEvent, state: PlayerState): Boolean {
        if (keyEvent.type != KeyEventType.KeyDown) return false
        if (keyEvent.key == Key.Back || state.isPlayingAds && !state.capabilities.canSeek) return false
        if (!userInteracted.value) {
            onUserInteraction(keyEvent.nativeKeyEvent.keyCode)
            return true
        }
        handleUserActivity()
        return false
    }

    fun onClose() = listener.onCloseClicked()

    fun onCast() {
        listener.onCastClicked()
        handleUserActivity()
    }

    fun onFullscreen() {
        listener.onFullscreenClicked()
        handleUserActivity()
    }

    fun onMute() = onMuteClicked()

    fun onPlay() {
        listener.player?.play()
        handleUserActivity()
    }

    fun onPause() {
        listener.player?.pause()
        // Paused, the controls stay until the user hides them.
        hideControlsAfterTimeoutJob?.cancel()
    }

    fun onPlayPause(isPlaying: Boolean) = if (isPlaying) onPause() else onPlay()

    fun onReplay() {
        listener.player?.seekTo(0.0)
        listener.player?.play()
        handleUserActivity()
    }

    fun onSeekToStart() {
        listener.player?.seekToStart()
        handleUserActivity()
    }

    fun onSeekToLive() {
        listener.player?.seekToLivePosition()
        handleUserActivity()
    }

    fun onSeekBackward() {
        listener.onSeekBackward()
        handleUserActivity()
    }

    fun onSeekForward() {
        listener.onSeekForward()
        handleUserActivity()
    }

    /** Scrubbing keeps the controls up until the seek. */
    fun onScrubStart() {
        hideControlsAfterTimeoutJob?.cancel()
        listener.player?.startSeeking()
    }

    fun onSeek(position: Double) {
        listener.player?.seekTo(position)
        handleUserActivity()
    }

    fun onSkipMarker() {
        listener.skipCurrentMarker()
        handleUserActivity()
    }

    fun onNextEpisode() = listener.onNextEpisodeClicked()

    fun onRetry() = listener.onRetryClicked()

    fun onVisitAdWebsite() = listener.onVisitAdWebsite()

    fun onChaptersClicked() {
        showChapterPopup.value = true
        handleUserActivity()
    }

    fun onChapterSelected(chapter: Chapter) {
        showChapterPopup.value = false
        listener.player?.seekTo(chapter.startTimeSeconds)
        handleUserActivity()
    }

    /** null: no subtitles. */
    fun onSubtitleSelected(subtitle: PlayerState.Subtitle?) {
        listener.onSubtitleSelected(subtitle)
        handleUserActivity()
    }

    fun onSubtitlesTtsEnabledChanged(enabled: Boolean) {
        listener.onSubtitlesTtsEnabledChanged(enabled)
        handleUserActivity()
    }

    // The controls stay while a settings menu is open, and the hide timer starts again when it closes.
    fun onPopupMenuShown() = keepControlsVisible()

    fun onPopupMenuDismissed() = handleUserActivity()

    fun onAudioTrackSelected(track: PlayerState.AudioTrack) {
        listener.player?.let { player ->
            player.selectedAudioTrack = player.availableAudioTracks.firstOrNull { it.id == track.id } ?: player.selectedAudioTrack
        }
        handleUserActivity()
    }

    /** null: the player picks the resolution itself. */
    fun onResolutionSelected(resolution: PlayerState.Resolution?) {
        listener.player?.let { player ->
            player.selectedResolution = resolution?.let { wanted ->
                player.availableResolutions.firstOrNull { it.width == wanted.width && it.height == wanted.height }
            }
        }
        handleUserActivity()
    }
}
