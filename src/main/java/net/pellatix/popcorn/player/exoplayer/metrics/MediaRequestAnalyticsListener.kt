/*
 * Turns media3 load callbacks into MediaRequest records and hands them to a Listener. A finished
 * load goes to onMediaRequestCompleted, and a failed one goes to onMediaRequestFailed with the
 * HTTP status when there is one. Each record takes its URL and host from the load's URI, its
 * timing and byte count from LoadEventInfo, and its media position from MediaLoadData. Its
 * wall-clock stamp comes from the injected time provider and its category from the injected
 * categorizer. Every other AnalyticsListener callback, load start and cancel included, is
 * overridden to do nothing, and the class keeps no state between calls.
 */
package net.pellatix.popcorn.player.exoplayer.metrics

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.analytics.AnalyticsListener.Events
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import java.io.IOException

import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.player.Player.MediaRequest

/**
 * All three constructor values are only read inside the two load callbacks. The categorizer and
 * time provider default to shared objects but can be replaced, for example with a fixed clock so
 * currentTime is predictable. Nothing here switches threads, so the Listener is called on whatever
 * thread media3 delivers analytics events on.
 */
@UnstableApi
internal class MediaRequestAnalyticsListener(
    private val listener: Listener,
    private val mediaLoadDataCategorizer: MediaLoadDataCategorizer = DefaultMediaLoadDataCategorizer,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
) : AnalyticsListener {
    /**
     * Receives the built records: one of its two methods is called for each completed or failed
     * load, and neither is called for started or canceled loads.
     */
    interface Listener {
        fun onMediaRequestCompleted(mediaRequest: MediaRequest)

        /**
         * errorCode is the HTTP status taken from an InvalidResponseCodeException, or -1 when the
         * failure carried no status, such as a timeout.
         */
        fun onMediaRequestFailed(
            mediaRequest: MediaRequest,
            exception: IOException,
            errorCode: Int,
        )
    }

    /**
     * Builds one MediaRequest per finished load. durationInMillis and responseSize come straight
     * from LoadEventInfo, so they describe the load as media3 measured it, while currentTime is
     * when this callback ran.
     */
    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        val now = currentTimeProvider()
        val uri = loadEventInfo.uri

        // With the default categorizer, for example, a finished audio init segment is reported as
        // INIT_SEGMENT_AUDIO.
        val category = mediaLoadDataCategorizer.categorize(mediaLoadData)

        // A URI with no host gets an empty domain rather than null, and url keeps the full URI
        // including any query string. mediaTime is mediaStartTimeMs, which media3 leaves unset for
        // loads without a media position, such as manifests.
        listener.onMediaRequestCompleted(
            net.pellatix.popcorn.player.Player.MediaRequest(
                domain = uri.host ?: "",
                url = uri.toString(),
                mediaTime = mediaLoadData.mediaStartTimeMs,
                currentTime = now,
                durationInMillis = loadEventInfo.loadDurationMs,
                responseSize = loadEventInfo.bytesLoaded,
                responseHeaders = loadEventInfo.responseHeaders,
                category = category,
            ),
        )
    }

    /**
     * Nothing here filters by retry or by wasCanceled, so every onLoadError call yields exactly
     * one failure report, including attempts media3 will retry.
     */
    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        val uri = loadEventInfo.uri
        val now = currentTimeProvider()

        val responseHeaders: Map<String, List<String>>
        val responseCode: Int

        // Only an HTTP status failure carries a response code and its own headers; the as? cast
        // sends every other IOException type to the fallback branch.
        val invalidResponseException = (error as? InvalidResponseCodeException)
        if (invalidResponseException != null) {
            responseCode = invalidResponseException.responseCode
            // The exception's headerFields are preferred because they belong to the error
            // response; when they are null, the load's own headers are used. Example: a 404 yields
            // errorCode 404 with the 404 response's headers.
            responseHeaders = invalidResponseException.headerFields ?: loadEventInfo.responseHeaders
        } else {
            // -1 marks a failure with no HTTP status. For example, a read timeout gives errorCode
            // -1 and the load's own headers, which may be empty.
            responseCode = -1
            responseHeaders = loadEventInfo.responseHeaders
        }
        listener.onMediaRequestFailed(
            mediaRequest =
                net.pellatix.popcorn.player.Player.MediaRequest(
                    domain = uri.host ?: "",
                    url = uri.toString(),
                    mediaTime = mediaLoadData.mediaStartTimeMs,
                    currentTime = now,
                    durationInMillis = loadEventInfo.loadDurationMs,
                    responseSize = loadEventInfo.bytesLoaded,
                    responseHeaders = responseHeaders,
                    category =
                        mediaLoadDataCategorizer.categorize(
                            mediaLoadData,
                        ),
                ),
            exception = error,
            errorCode = responseCode,
        )
    }

    /**
     * The audio callbacks from here on, covering attributes, codecs, decoders, sinks, tracks and
     * underruns, describe no network load, so none of them builds a MediaRequest.
     */
    override fun onAudioAttributesChanged(
        eventTime: EventTime,
        audioAttributes: AudioAttributes,
    ) {
        // Ignore
    }

    override fun onAudioCodecError(
        eventTime: EventTime,
        audioCodecError: Exception,
    ) {
        // Ignore
    }

    /**
     * Deprecated and current overloads of the same event are both no-ops, so whichever one media3
     * invokes, nothing is reported.
     */
    @Deprecated("Deprecated in Java")
    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long,
    ) {
        // Ignore
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        // Ignore
    }

    override fun onAudioDecoderReleased(
        eventTime: EventTime,
        decoderName: String,
    ) {
        // Ignore
    }

    override fun onAudioDisabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
        // Ignore
    }

    override fun onAudioEnabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
        // Ignore
    }

    override fun onAudioInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
        // Ignore
    }

    override fun onAudioPositionAdvancing(
        eventTime: EventTime,
        playoutStartSystemTimeMs: Long,
    ) {
        // Ignore
    }

    override fun onAudioSessionIdChanged(
        eventTime: EventTime,
        audioSessionId: Int,
    ) {
        // Ignore
    }

    override fun onAudioSinkError(
        eventTime: EventTime,
        audioSinkError: Exception,
    ) {
        // Ignore
    }

    override fun onAudioTrackInitialized(
        eventTime: EventTime,
        audioTrackConfig: AudioTrackConfig,
    ) {
        // Ignore
    }

    override fun onAudioTrackReleased(
        eventTime: EventTime,
        audioTrackConfig: AudioTrackConfig,
    ) {
        // Ignore
    }

    override fun onAudioUnderrun(
        eventTime: EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long,
    ) {
        // Ignore
    }

    override fun onAvailableCommandsChanged(
        eventTime: EventTime,
        availableCommands: Player.Commands,
    ) {
        // Ignore
    }

    /**
     * Bandwidth estimates are dropped. A receiver wanting throughput can derive it per request
     * from responseSize and durationInMillis; for example, 500000 bytes in 250 ms is 2000 bytes
     * per millisecond.
     */
    override fun onBandwidthEstimate(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long,
    ) {
        // Ignore
    }

    override fun onCues(
        eventTime: EventTime,
        cueGroup: CueGroup,
    ) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(
        eventTime: EventTime,
        cues: MutableList<Cue>,
    ) {
        // Ignore
    }

    override fun onDeviceInfoChanged(
        eventTime: EventTime,
        deviceInfo: DeviceInfo,
    ) {
        // Ignore
    }

    override fun onDeviceVolumeChanged(
        eventTime: EventTime,
        volume: Int,
        muted: Boolean,
    ) {
        // Ignore
    }

    /**
     * Format switches carry MediaLoadData too but describe no load, so the categorizer is never
     * called for them.
     */
    override fun onDownstreamFormatChanged(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData,
    ) {
        // Ignore
    }

    /**
     * DRM key and session events, including onDrmSessionManagerError, produce no report here.
     */
    override fun onDrmKeysLoaded(eventTime: EventTime) {
        // Ignore
    }

    override fun onDrmKeysRemoved(eventTime: EventTime) {
        // Ignore
    }

    override fun onDrmKeysRestored(eventTime: EventTime) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onDrmSessionAcquired(eventTime: EventTime) {
        // Ignore
    }

    override fun onDrmSessionAcquired(
        eventTime: EventTime,
        state: Int,
    ) {
        // Ignore
    }

    override fun onDrmSessionManagerError(
        eventTime: EventTime,
        error: Exception,
    ) {
        // Ignore
    }

    override fun onDrmSessionReleased(eventTime: EventTime) {
        // Ignore
    }

    override fun onDroppedVideoFrames(
        eventTime: EventTime,
        droppedFrames: Int,
        elapsedMs: Long,
    ) {
        // Ignore
    }

    /**
     * The batched onEvents callback is ignored as well, so each load is reported once, from its
     * own per-load callback.
     */
    override fun onEvents(
        player: Player,
        events: Events,
    ) {
        // Ignore
    }

    override fun onIsLoadingChanged(
        eventTime: EventTime,
        isLoading: Boolean,
    ) {
        // Ignore
    }

    override fun onIsPlayingChanged(
        eventTime: EventTime,
        isPlaying: Boolean,
    ) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(
        eventTime: EventTime,
        isLoading: Boolean,
    ) {
        // Ignore
    }

    /**
     * Canceled loads, such as segment loads abandoned on a seek or a track switch, produce no
     * report, so a request that started may never reach either Listener method.
     */
    override fun onLoadCanceled(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        // Ignore
    }

    /**
     * No record is opened when a load starts. A report is built only at completion or error from
     * that event's own LoadEventInfo, so nothing has to be matched between start and end.
     */
    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        // Ignore
    }

    /**
     * Retry attempts are not counted; each failed attempt shows up only as its own onLoadError
     * report with its own duration and byte count.
     */
    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int,
    ) {
        // Ignore
    }

    override fun onMaxSeekToPreviousPositionChanged(
        eventTime: EventTime,
        maxSeekToPreviousPositionMs: Long,
    ) {
        // Ignore
    }

    override fun onMediaItemTransition(
        eventTime: EventTime,
        mediaItem: MediaItem?,
        reason: Int,
    ) {
        // Ignore
    }

    override fun onMediaMetadataChanged(
        eventTime: EventTime,
        mediaMetadata: MediaMetadata,
    ) {
        // Ignore
    }

    override fun onMetadata(
        eventTime: EventTime,
        metadata: Metadata,
    ) {
        // Ignore
    }

    override fun onPlayWhenReadyChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        reason: Int,
    ) {
        // Ignore
    }

    override fun onPlaybackParametersChanged(
        eventTime: EventTime,
        playbackParameters: PlaybackParameters,
    ) {
        // Ignore
    }

    override fun onPlaybackStateChanged(
        eventTime: EventTime,
        state: Int,
    ) {
        // Ignore
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: EventTime,
        playbackSuppressionReason: Int,
    ) {
        // Ignore
    }

    /**
     * Fatal playback errors are not forwarded; a network failure reaches the Listener only through
     * onLoadError.
     */
    override fun onPlayerError(
        eventTime: EventTime,
        error: PlaybackException,
    ) {
        // Ignore
    }

    override fun onPlayerErrorChanged(
        eventTime: EventTime,
        error: PlaybackException?,
    ) {
        // Ignore
    }

    /**
     * Release is ignored too. The class holds no resources, so there is nothing for it to clean
     * up.
     */
    override fun onPlayerReleased(eventTime: EventTime) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
        // Ignore
    }

    override fun onPlaylistMetadataChanged(
        eventTime: EventTime,
        playlistMetadata: MediaMetadata,
    ) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        reason: Int,
    ) {
        // Ignore
    }

    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Ignore
    }

    /**
     * First-frame and startup timing is not captured here; currentTime on each record is the only
     * clock value this class produces.
     */
    override fun onRenderedFirstFrame(
        eventTime: EventTime,
        output: Any,
        renderTimeMs: Long,
    ) {
        // Ignore
    }

    override fun onRendererReadyChanged(
        eventTime: EventTime,
        renderer: Int,
        rendererReadyState: Int,
        renderedFirstFrame: Boolean,
    ) {
        // Ignore
    }

    override fun onRepeatModeChanged(
        eventTime: EventTime,
        repeatMode: Int,
    ) {
        // Ignore
    }

    override fun onSeekBackIncrementChanged(
        eventTime: EventTime,
        seekBackIncrementMs: Long,
    ) {
        // Ignore
    }

    override fun onSeekForwardIncrementChanged(
        eventTime: EventTime,
        seekForwardIncrementMs: Long,
    ) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekStarted(eventTime: EventTime) {
        // Ignore
    }

    override fun onShuffleModeChanged(
        eventTime: EventTime,
        shuffleModeEnabled: Boolean,
    ) {
        // Ignore
    }

    override fun onSkipSilenceEnabledChanged(
        eventTime: EventTime,
        skipSilenceEnabled: Boolean,
    ) {
        // Ignore
    }

    override fun onSurfaceSizeChanged(
        eventTime: EventTime,
        width: Int,
        height: Int,
    ) {
        // Ignore
    }

    /**
     * Timeline updates are ignored, but a manifest reload behind one is still reported through
     * onLoadCompleted with the MANIFEST category under the default categorizer.
     */
    override fun onTimelineChanged(
        eventTime: EventTime,
        reason: Int,
    ) {
        // Ignore
    }

    override fun onTracksChanged(
        eventTime: EventTime,
        tracks: Tracks,
    ) {
        // Ignore
    }

    override fun onTrackSelectionParametersChanged(
        eventTime: EventTime,
        parameters: TrackSelectionParameters,
    ) {
        // Ignore
    }

    /**
     * Discarded buffered media is not reported, so summing responseSize over completed loads can
     * count bytes that were later thrown away.
     */
    override fun onUpstreamDiscarded(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData,
    ) {
        // Ignore
    }

    override fun onVideoCodecError(
        eventTime: EventTime,
        videoCodecError: Exception,
    ) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long,
    ) {
        // Ignore
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        // Ignore
    }

    override fun onVideoDecoderReleased(
        eventTime: EventTime,
        decoderName: String,
    ) {
        // Ignore
    }

    override fun onVideoDisabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
        // Ignore
    }

    override fun onVideoEnabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
        // Ignore
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int,
    ) {
        // Ignore
    }

    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
        // Ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoSizeChanged(
        eventTime: EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float,
    ) {
        // Ignore
    }

    /**
     * Video size and rendering changes, like the other player callbacks, leave the Listener
     * untouched.
     */
    override fun onVideoSizeChanged(
        eventTime: EventTime,
        videoSize: VideoSize,
    ) {
        // Ignore
    }

    /**
     * Volume changes carry no load data and are ignored, like every callback other than
     * onLoadCompleted and onLoadError.
     */
    override fun onVolumeChanged(
        eventTime: EventTime,
        volume: Float,
    ) {
        // Ignore
    }
}
