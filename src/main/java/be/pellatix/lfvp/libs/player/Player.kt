/*
 * Declares the app's player contract: load a video by id, destroy the player, and report playback
 * to a Listener that a Factory makes for each PlayerImpl. State is the player's full snapshot,
 * while Listener.PlayerState and Listener.Video are the slimmer views handed to the listener
 * callbacks.
 */
package be.pellatix.lfvp.libs.player

import arrow.core.Either
import be.pellatix.lfvp.libs.player.domain.PlayerError

/**
 * The app's own player: loads a video by its asset id through the video platform's play-config
 * and reports what happens to its [Listener].
 */
internal interface Player {

    /**
     * The outcome comes back as Either: Right(Unit) on success, Left with the PlayerError
     * otherwise.
     */
    suspend fun load(videoId: String): Either<PlayerError, Unit>

    fun destroy()

    /**
     * State.video uses the domain Video type, which is a different class from Listener.Video
     * below.
     */
    data class State(
        val isDestroyed: Boolean,
        val isMuted: Boolean,
        val position: ULong?,
        val duration: ULong?,
        val isBuffering: Boolean,
        val isSeeking: Boolean,
        val isEnded: Boolean,
        val isReady: Boolean,
        val isPlaying: Boolean,
        val video: be.pellatix.lfvp.libs.player.domain.Video?,
        val error: PlayerError?,
        val playedAtLeastOnce: Boolean,
    )

    interface Listener {
        // This is the only callback that doesn't suspend, so it can be called without a coroutine.
        fun onError(playerState: PlayerState, error: PlayerError)
        suspend fun onVideoCallCompleted(video: Video)
        suspend fun onVideoBuffering(playerState: PlayerState, video: Video)
        suspend fun onVideoStarted(playerState: PlayerState, video: Video)
        suspend fun onVideoResumed(playerState: PlayerState, video: Video)
        suspend fun onVideoPaused(playerState: PlayerState, video: Video)
        suspend fun onVideoEnded(playerState: PlayerState, info: Video)

        data class PlayerState(
            val isMuted: Boolean,
            val position: ULong?,
            val duration: ULong?,
            val playedAtLeastOnce: Boolean,
        )

        data class Video(
            val sessionId: String,
            val id: String,
            val title: String,
            val duration: ULong,
            val cimData: CIMData?,
        ) {
            data class CIMData(
                val identifier: String,
                val materialId: String,
                val sourceType: String,
                val contentType: String,
                val name: String,
                val linkTv: String,
                val channel: String?,
            )
        }

        /** Makes the listener of each playback session of [player]. */
        fun interface Factory {
            fun create(player: PlayerImpl): Listener
        }
    }
}
