/*
 * Turns internal player events into calls on a public Player.Listener, copying the internal State
 * and Video into the listener's PlayerState and Video types. The pause, resume, start and unload
 * events each need a video in the state. Without one, the listener is not called and a Timber
 * error is logged instead. Errors and completed video calls are forwarded without that check. The
 * adapter keeps no state besides the wrapped listener, so it puts no order on its calls.
 */
package be.pellatix.lfvp.libs.player.domain

import be.pellatix.lfvp.libs.player.Player
import be.pellatix.lfvp.libs.player.Player.Listener.Video as PublicVideo
import timber.log.Timber

/**
 * Every event that passes its checks goes to this one listener.
 */
internal class DefaultPlayerListenerAdapter(private val listener: Player.Listener) {

    /**
     * Sends the mute flag, position and duration with the error. It never reads state.video, so
     * errors are forwarded even when no video is set.
     */
    fun onError(
        state: Player.State,
        error: PlayerError,
        errorCode: PlayerErrorCode,
    ) {
        listener.onError(
            state = Player.Listener.PlayerState(state.isMuted, state.position, state.duration),
            error = error,
            errorCode = errorCode,
        )
    }

    /**
     * Takes the video directly rather than a state, so there is no null check and no PlayerState
     * is sent.
     */
    fun onVideoCallCompleted(video: Video) {
        // The public adsId comes from the analytics playback session id, not from the video id,
        // which goes to assetId.
        listener.onVideoCallCompleted(
            PublicVideo(
                adsId = video.analytics.playbackSessionId,
                assetId = video.id,
                title = video.title,
                duration = video.duration,
                cim = video.analytics.cim?.let {
                    // CIM fields are passed by position, so their order must match CIMData's
                    // constructor. A null cim leaves the public cim null.
                    PublicVideo.CIMData(
                        it.identifier,
                        it.materialId,
                        it.sourceType,
                        it.contentType,
                        it.name,
                        it.linkTv,
                        it.channel,
                    )
                },
            ),
        )
    }

    /**
     * Forwards a pause with a snapshot of the player state and the mapped video. The same Video
     * mapping is repeated in the completed, resumed, started and unloaded handlers, so a change to
     * the public Video fields must be made in all five.
     */
    fun onVideoPaused(state: Player.State) {
        val video = state.video
        // A missing video counts as a caller error, so the listener never gets a pause without a
        // video.
        if (video != null) {
            listener.onVideoPaused(
                Player.Listener.PlayerState(state.isMuted, state.position, state.duration),
                PublicVideo(
                    adsId = video.analytics.playbackSessionId,
                    assetId = video.id,
                    title = video.title,
                    duration = video.duration,
                    cim = video.analytics.cim?.let {
                        PublicVideo.CIMData(
                            it.identifier,
                            it.materialId,
                            it.sourceType,
                            it.contentType,
                            it.name,
                            it.linkTv,
                            it.channel,
                        )
                    },
                ),
            )
        } else {
            // Wrapping the message in a new Exception gives the log a stack trace of this call.
            // The message starts with file and line when stackTraceElement() yields one, or else
            // ends with epoch milliseconds.
            Timber.e(
                Exception(
                    stackTraceElement()?.let { "${it.fileName}:${it.lineNumber} - onVideoPaused called without a video in state" }
                        ?: "onVideoPaused called without a video in state - ${System.currentTimeMillis()}",
                ),
            )
        }
    }

    /**
     * Follows the same flow as onVideoPaused, forwarding to listener.onVideoResumed.
     */
    fun onVideoResumed(state: Player.State) {
        val video = state.video
        if (video != null) {
            listener.onVideoResumed(
                Player.Listener.PlayerState(state.isMuted, state.position, state.duration),
                PublicVideo(
                    adsId = video.analytics.playbackSessionId,
                    assetId = video.id,
                    title = video.title,
                    duration = video.duration,
                    cim = video.analytics.cim?.let {
                        PublicVideo.CIMData(
                            it.identifier,
                            it.materialId,
                            it.sourceType,
                            it.contentType,
                            it.name,
                            it.linkTv,
                            it.channel,
                        )
                    },
                ),
            )
        } else {
            Timber.e(
                Exception(
                    stackTraceElement()?.let { "${it.fileName}:${it.lineNumber} - onVideoResumed called without a video in state" }
                        ?: "onVideoResumed called without a video in state - ${System.currentTimeMillis()}",
                ),
            )
        }
    }

    /**
     * Follows the same flow. Without a video the start is only logged, never forwarded.
     */
    fun onVideoStarted(state: Player.State) {
        val video = state.video
        if (video != null) {
            listener.onVideoStarted(
                Player.Listener.PlayerState(state.isMuted, state.position, state.duration),
                PublicVideo(
                    adsId = video.analytics.playbackSessionId,
                    assetId = video.id,
                    title = video.title,
                    duration = video.duration,
                    cim = video.analytics.cim?.let {
                        PublicVideo.CIMData(
                            it.identifier,
                            it.materialId,
                            it.sourceType,
                            it.contentType,
                            it.name,
                            it.linkTv,
                            it.channel,
                        )
                    },
                ),
            )
        } else {
            Timber.e(
                Exception(
                    stackTraceElement()?.let { "${it.fileName}:${it.lineNumber} - onVideoStarted called without a video in state" }
                        ?: "onVideoStarted called without a video in state - ${System.currentTimeMillis()}",
                ),
            )
        }
    }

    /**
     * Callers must call this while state.video is still set, or the listener never hears of the
     * unload.
     */
    fun onVideoUnloaded(state: Player.State) {
        val video = state.video
        if (video != null) {
            listener.onVideoUnloaded(
                Player.Listener.PlayerState(state.isMuted, state.position, state.duration),
                PublicVideo(
                    adsId = video.analytics.playbackSessionId,
                    assetId = video.id,
                    title = video.title,
                    duration = video.duration,
                    cim = video.analytics.cim?.let {
                        PublicVideo.CIMData(
                            it.identifier,
                            it.materialId,
                            it.sourceType,
                            it.contentType,
                            it.name,
                            it.linkTv,
                            it.channel,
                        )
                    },
                ),
            )
        } else {
            Timber.e(
                Exception(
                    stackTraceElement()?.let { "${it.fileName}:${it.lineNumber} - onVideoUnloaded called without a video in state" }
                        ?: "onVideoUnloaded called without a video in state - ${System.currentTimeMillis()}",
                ),
            )
        }
    }
}
