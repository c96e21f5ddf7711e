/*
 * Builds a refreshed Player.State from what the player proxy reports about playback state, volume,
 * position, duration and seekability, and maps that state and a Video into the listener-facing
 * types. update copies the incoming state, so any field it does not set carries over unchanged,
 * and playedAtLeastOnce can only change while it is still false. select picks one playable stream
 * from a non-empty list, or returns an error when filtering leaves none.
 */
package be.pellatix.lfvp.libs.player.domain

import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.left
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.right
import be.pellatix.lfvp.libs.player.Player
import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxy
import be.pellatix.lfvp.libs.player.util.calculatePlayerDuration
import be.pellatix.lfvp.libs.player.util.calculatePlayerPosition

internal object DefaultPlayerStateMaker {
    private suspend fun isBuffering(navigator: MainThreadSafePlayerProxy): Boolean {
        return navigator.playbackState() == 2
    }

    private suspend fun isEnded(navigator: MainThreadSafePlayerProxy): Boolean {
        return navigator.playbackState() == 4
    }

    private suspend fun isMuted(navigator: MainThreadSafePlayerProxy): Boolean {
        // Only an exact volume of zero counts as muted; a very low nonzero volume does not.
        return navigator.volume() == 0f
    }

    private suspend fun isReady(navigator: MainThreadSafePlayerProxy): Boolean {
        return navigator.playbackState() == 3
    }

    suspend fun update(
        state: Player.State,
        navigator: MainThreadSafePlayerProxy
    ): Player.State {
        // Each value comes from a separate suspending call on the proxy, and the three state
        // checks each read playbackState again rather than sharing one reading.
        val muted = isMuted(navigator)
        val position = navigator.calculatePlayerPosition()
        val duration = navigator.calculatePlayerDuration()
        val buffering = isBuffering(navigator)
        val isPlaying = navigator.isPlaying()
        val isReady = isReady(navigator)
        val canSeek = navigator.isSeekable()
        val isEnded = isEnded(navigator)
        // Only queried while the player has not yet played; otherwise the old value is kept.
        val canPlay = either<Unit, Boolean> {
            // When the flag is already true, ensure raises Unit, getOrNull turns that into null,
            // and the elvis below keeps the stored true, so the flag never goes back to false.
            ensure(!state.playedAtLeastOnce) { }
            navigator.isPlaying()
        }.getOrNull()
        return state.copy(
            isBuffering = buffering,
            isMuted = muted,
            position = position,
            duration = duration,
            isSeeking = canSeek,
            isEnded = isEnded,
            isReady = isReady,
            isPlaying = isPlaying,
            playedAtLeastOnce = canPlay ?: state.playedAtLeastOnce
        )
    }

    fun mapStateToListenerPlayerState(state: Player.State): Player.Listener.PlayerState {
        return Player.Listener.PlayerState(
            isMuted = state.isMuted,
            position = state.position,
            duration = state.duration,
            playedAtLeastOnce = state.playedAtLeastOnce
        )
    }

    /**
     * cimData is null whenever the video's analytics carry no CIM data; every other field is
     * copied straight across.
     */
    fun mapStateToListenerVideo(video: Video): Player.Listener.Video {
        return Player.Listener.Video(
            sessionId = video.analytics.playbackSessionId,
            id = video.id,
            title = video.title,
            duration = video.duration,
            cimData = video.analytics.cim?.let {
                Player.Listener.Video.CIMData(
                    identifier = it.identifier,
                    materialId = it.materialId,
                    sourceType = it.sourceType,
                    contentType = it.contentType,
                    name = it.name,
                    linkTv = it.linkTv,
                    channel = it.channel
                )
            }
        )
    }

    // Skips DRM-protected streams and prefers the first Dash stream over any other.
    fun select(
        streams: NonEmptyList<Video.Stream>,
    ): Either<PlayerError.NoSupportedStream, Video.Stream> {
        val result = streams
            .filterNot {
                // Only Dash and Hls streams with drm set are dropped; a stream of any other type
                // passes whatever its protection.
                val isDrmDash = (it is Video.Stream.Dash && it.drm != null)
                val isDrmHls = (it is Video.Stream.Hls && it.drm != null)
                isDrmDash || isDrmHls
            }.run {
                // For example, Hls without drm, then Dash with drm, then Dash without drm: the
                // second is filtered out and the third is chosen, because it is the first
                // remaining Dash stream.
                firstOrNull { it is Video.Stream.Dash } ?: firstOrNull()
            }
        // If every stream was filtered out, the result is null and becomes NoSupportedStream, even
        // though the input list was non-empty.
        return when (result != null) {
            true -> result.right()
            else -> PlayerError.NoSupportedStream.left()
        }
    }
}
