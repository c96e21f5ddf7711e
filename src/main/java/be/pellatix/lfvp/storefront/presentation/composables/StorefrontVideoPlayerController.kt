/*
 * Receives video player callbacks, remembers the current video and relays events to every
 * registered PlaybackStoppedListener and its trailer view model. A first frame sets the playback
 * state to Playing, completion sets it to Completed, and stop-like events go through
 * onPlaybackStopped. Only listeners already in listeners when a callback fires are notified.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.Listener
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.VideoState
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import net.pellatix.popcorn.exception.PopcornException

/**
 * Forwards player callbacks to every registered listener. Errors, playback exceptions, release for
 * reuse, a non-reusable player and IDLE are all reported as a stop of the last video seen.
 */
internal class StorefrontVideoPlayerController : Listener {

    /**
     * subtitleAlignmentEffect emits here. With no replay or buffer, emit suspends until current
     * subscribers take the event and drops it when there are none.
     */
    val _events = MutableSharedFlow<PlayerEvent>()
    val listeners = mutableListOf<PlaybackStoppedListener>()
    /**
     * Null until onLfvpVideoChanged runs. A stop reported while it is null makes every listener
     * stop its trailer unconditionally.
     */
    private var video: LfvpVideo? = null

    override fun onLfvpError(e: LfvpError) {
        listeners.forEach { it.onPlaybackStopped(video) }
    }

    override fun onLfvpVideoChanged(video: LfvpVideo?) {
        this.video = video
    }

    override fun onPlaybackException(e: PopcornException) {
        listeners.forEach { it.onPlaybackStopped(video) }
    }

    override fun onRenderedFirstFrame() {
        listeners.forEach {
            it.trailerController.apply {
                // The sound setting is read at every first frame, so Playing receives the negation
                // of trailerSoundEnabled as it is at that moment.
                viewState.update { state ->
                    state.copy(
                        playbackState = TrailerPlaybackState.Playing(
                            !storefrontSettingsDataSource.trailerSoundEnabled
                        )
                    )
                }
            }
        }
    }

    override fun onVideoPlayerNotReusable() {
        listeners.forEach { it.onPlaybackStopped(video) }
    }

    override fun onVideoPlayerReleasedForReuse() {
        listeners.forEach { it.onPlaybackStopped(video) }
    }

    override fun onVideoStateChanged(videoState: VideoState) {
        when (videoState) {
            // COMPLETED becomes Completed and does not go through onPlaybackStopped, so stopTrailer is
            // not called.
            VideoState.COMPLETED -> listeners.forEach {
                it.trailerController.apply {
                    viewState.update { state ->
                        state.copy(playbackState = TrailerPlaybackState.Completed)
                    }
                }
            }

            // All other video states leave the trailer state unchanged.
            VideoState.IDLE -> listeners.forEach { it.onPlaybackStopped(video) }
            else -> {}
        }
    }
}
