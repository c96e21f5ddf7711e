/*
 * Manages Widevine DRM sessions for playback and reacts to DRM playback errors by blacklisting the
 * failing key and lowering the best video resolution the license allows. createDrmSessionManager
 * builds a DefaultDrmSessionManager whose license callback reports supported track keys into
 * onSupportedTrackKeysUpdated, which stores them and recomputes the best resolution from the
 * callback's representations. Among the analytics listener overrides, only
 * onDownstreamFormatChanged has a body: when a Widevine-protected format arrives it preacquires
 * one session and holds it until release(). handleDrmError shares supportedTrackKeys,
 * blacklistedKeyIds and the retry counters with that resolution logic and answers Retry or Fail.
 * Preacquiring needs createDrmSessionManager to have run first, because drmSessionManager stays
 * null until then.
 */
package net.pellatix.popcorn.player.exoplayer.drm.drmtoday

import android.util.Log

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player.Commands
import androidx.media3.common.Player.PositionInfo
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import java.io.IOException
import java.util.UUID

import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationType
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags

/**
 * The callback supplies the representations and receives key and resolution updates; when it is
 * null, resolution updates are skipped and handleDrmError always fails.
 */
internal class DrmTodayDrmProvider(val callback: DrmProvider.Callback?) : DrmProvider {

    /**
     * Set by createDrmSessionManager and cleared by release(); while it is null, preacquiring
     * yields no session reference.
     */
    private var drmSessionManager: DefaultDrmSessionManager? = null

    /**
     * A mutable collection of key ids we can't / won't use for playback.
     */
    private val blacklistedKeyIds: MutableSet<String> = mutableSetOf()

    /**
     * Set to the number of known representations whenever the best resolution is recalculated.
     */
    private var maxRetryAttempts = DEFAULT_MAX_RETRY_ATTEMPTS

    /**
     * Compared against maxRetryAttempts in handleDrmError; for example, with 4 known
     * representations the fifth counted error fails.
     */
    private var retryAttemptCount = 0
    /**
     * Null until the license callback first reports keys; handleDrmError may shrink it, while the
     * blacklist is subtracted only where the keys are read and never stored into it.
     */
    private var supportedTrackKeys: Set<String>? = null
    /**
     * At most one preacquired session is held at a time, and it is released only in release().
     */
    private var keptAliveDrmSessionReference: DrmSessionManager.DrmSessionReference? = null

    /**
     * Used as the ExoMediaDrm provider only in FORCE_L3 compatibility mode; if the device does not
     * support the scheme, a DummyExoMediaDrm is returned instead of throwing, so the session
     * manager can still be built.
     */
    private fun createFrameworkMediaDrmWithWorkarounds(drmSchemeUuid: UUID): ExoMediaDrm {
        return try {
            val frameworkMediaDrm = FrameworkMediaDrm.newInstance(drmSchemeUuid)

            // Force the Widevine L3 security level
            frameworkMediaDrm.setPropertyString("securityLevel", "L3")

            frameworkMediaDrm
        } catch (e: UnsupportedDrmException) {
            DummyExoMediaDrm()
        }
    }

    /**
     * True when any scheme data entry carries the Widevine UUID; DRM init data with zero entries
     * yields false.
     */
    private fun isWidevineProtection(drmInitData: DrmInitData) =
        (0 until drmInitData.schemeDataCount).any {
            drmInitData[it].uuid == C.WIDEVINE_UUID
        }

    /**
     * Warnings go out at WARN level and all other messages at VERBOSE, each only when
     * Log.isLoggable reports that level as enabled for TAG.
     */
    private fun log(message: String, asWarning: Boolean = false, throwable: Throwable? = null) {
        if (asWarning) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, message, throwable)
            }
        } else {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, message, throwable)
            }
        }
    }

    /**
     * Called from onDownstreamFormatChanged for Widevine formats. If preacquiring throws or no
     * manager exists yet, the reference stays null, so a later Widevine format tries again; once a
     * reference is held, further formats only log.
     */
    private fun onDownstreamFormatChangedToFormatWithWidevineDrmInitData(format: Format) {
        // Keeps one preacquired DRM session alive until release()
        if (keptAliveDrmSessionReference == null) {
            // Catching every exception keeps a preacquire failure from escaping the analytics
            // callback; the failure is logged as a warning instead.
            @Suppress("TooGenericExceptionCaught")
            keptAliveDrmSessionReference = try {
                val reference =
                    drmSessionManager?.preacquireSession(DrmSessionEventListener.EventDispatcher(), format)
                log("onDownstreamFormatChangedToFormatWithWidevineDrmInitData, keeping a reference to drm session: $reference")
                reference
            } catch (e: Exception) {
                log("Failed to preacquire DRM session for format $format", true, e)
                null
            }
        } else {
            log("onDownstreamFormatChangedToFormatWithWidevineDrmInitData but we already have a drm session referenced: $keptAliveDrmSessionReference")
        }
    }

    /**
     * Passed as a function reference to DrmTodayWidevineDrmCallback. The keys must be stored
     * before updateBestResolutionAllowedByLicense runs, because that method reads
     * this.supportedTrackKeys rather than the parameter.
     */
    private fun onSupportedTrackKeysUpdated(supportedTrackKeys: Set<String>) {
        this.supportedTrackKeys = supportedTrackKeys
        callback?.onSupportedTrackKeysUpdated(supportedTrackKeys)
        updateBestResolutionAllowedByLicense()
    }

    /**
     * Keeps representations that have both width and height and are either clear or keyed with a
     * supported, non-blacklisted key, then takes the tallest. Example: 1080p keyed A, 720p keyed
     * B, 480p clear, supported {A, B}, blacklist {A}: 1080p is dropped and the result is
     * VideoResolution(1280, 720). If nothing qualifies, BELOW_HD is used.
     */
    private fun updateBestResolutionAllowedByLicense() {
        if (callback == null) {
            log("Cannot determine best resolution, no callback")
            return
        }

        val representations = callback.representations

        if (representations == null) {
            log("Cannot determine best resolution, no callback")
            return
        }

        if (representations.isEmpty()) {
            log("Cannot determine best resolution, no video tracks are known")
            return
        }

        // Counts every representation in the list, not only the VIDEO ones that handleDrmError
        // looks at, and is rewritten on every recalculation.
        maxRetryAttempts = representations.size

        // Before any key response has arrived this is an empty set, so only clear representations
        // with a null defaultKeyId can qualify.
        val supportedTrackKeys = this.supportedTrackKeys?.minus(blacklistedKeyIds) ?: setOf()
        val bestResolution = representations
            .filter {
                it.height != null && it.width != null
            }
            .filter {
                // A representation without a default key id is clear content and always passes
                // this filter.
                it.defaultKeyId == null || supportedTrackKeys.contains(it.defaultKeyId)
            }
            .maxByOrNull { it.height ?: 0 }
            ?.let { representation ->
                VideoResolution(
                    width = representation.width ?: 0,
                    height = representation.height ?: 0
                )
            }
            ?: VideoResolution.BELOW_HD // Fall back to BELOW_HD if no track qualifies

        // The callback is told on every recalculation, even when the resolution has not changed.
        callback.onBestResolutionAllowedByLicenseChanged(bestResolution)
        log("The current license allows playback with keys $supportedTrackKeys on this device, best track we will allow is $bestResolution")
    }

    /**
     * Builds a single-session manager with a keepalive of zero, so idle sessions are not kept
     * around, and it routes clear video through DRM sessions as well. FORCE_L3 swaps in the L3
     * media DRM provider. The built manager is stored for preacquiring and replaces any previously
     * stored one.
     */
    override fun createDrmSessionManager(
        drmInfo: Player.Video.Stream.URL.DRM.Info,
        drmHttpDataSourceFactory: HttpDataSource.Factory,
        key: ByteArray?,
    ): DefaultDrmSessionManager {
        // The auth token may be null; the license callback reports key ids from each license
        // response back through onSupportedTrackKeysUpdated.
        val mediaDrmCallback = DrmTodayWidevineDrmCallback(
            drmInfo.licenseUrl,
            drmInfo.drmToday?.authToken,
            ::onSupportedTrackKeysUpdated,
            drmHttpDataSourceFactory,
        )

        return DefaultDrmSessionManager.Builder()
            .setMultiSession(false)
            .setSessionKeepaliveMs(0L)
            .setUseDrmSessionsForClearContent(C.TRACK_TYPE_VIDEO)
            .apply {
                if (PopcornFeatureFlags.compatibilityMode == CompatibilityMode.FORCE_L3) {
                    setUuidAndExoMediaDrmProvider(
                        C.WIDEVINE_UUID,
                        ::createFrameworkMediaDrmWithWorkarounds,
                    )
                }
            }
            .build(mediaDrmCallback).also {
                // A non-null key is passed as the key set id for MODE_PLAYBACK, so playback uses
                // that stored license.
                if (key != null) {
                    it.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, key)
                }
                log("DrmSessionManager created: $it")
                drmSessionManager = it
            }
    }

    /**
     * Finds the video representation matching the failing format's size, blacklists its key,
     * prunes supported keys that no video representation uses, and gives up when no usable keyed
     * or clear video remains or the retry count is exceeded. Otherwise it recomputes the allowed
     * resolution and asks for a retry.
     */
    @Suppress("ReturnCount")
    override fun handleDrmError(
        error: PlaybackException,
        lastKnownVideoFormat: Format?,
    ): DrmProvider.HandleDrmErrorResult {
        // The format attached to an ExoPlaybackException takes precedence; the last known video
        // format is used only when the error carries none.
        val rendererFormat = ((error as? ExoPlaybackException)?.rendererFormat ?: lastKnownVideoFormat) ?: return DrmProvider.HandleDrmErrorResult.Fail(
            "Could not extract rendererFormat",
        )

        val representations = callback?.representations ?: return DrmProvider.HandleDrmErrorResult.Fail(
            "Cannot determine available resolutions",
        )

        val currentVideoRepresentations = representations.filter {
            it.representationType == RepresentationType.VIDEO
        }

        // Matches on width and height only, and the first match wins: if two video representations
        // share a size but use different keys, only the first one's key is blacklisted.
        val representationWithSoManyResolutionsAbortMission = currentVideoRepresentations.firstOrNull {
            it.width == rendererFormat.width && it.height == rendererFormat.height
        }

        // A matched clear representation has no key id, so it ends here with Fail and nothing is
        // blacklisted.
        val currentDrmKeyId = representationWithSoManyResolutionsAbortMission?.defaultKeyId ?: return DrmProvider.HandleDrmErrorResult.Fail(
            "Cannot determine drm key for current renderFormat, or a plain stream failed.",
        )

        log("Handling exception", asWarning = true, throwable = error)

        log("DRM disallowed operation or system error detected, blacklisting current key ($currentDrmKeyId)")
        // Adding a key that is already blacklisted leaves the set unchanged, yet the error still
        // counts toward the retry limit below.
        blacklistedKeyIds.add(currentDrmKeyId)

        // The key response may contain key ids that are not used by any video track; drop those from the supported keys.
        val currentlyKnownTrackKeys = currentVideoRepresentations.map { it.defaultKeyId }

        // Example: supported keys {A, B, X} with video keys [A, B, null] give {X} as the set to
        // remove.
        val previouslyKnownSupportedTrackKeys = (supportedTrackKeys ?: setOf())

        val removedTrackKeysNotPresentInVideo = previouslyKnownSupportedTrackKeys.filterNot {
            currentlyKnownTrackKeys.contains(it)
        }.toSet()

        if (removedTrackKeysNotPresentInVideo.isNotEmpty()) {
            log("Unknown track keys detected (in key response, not found in video tracks). Removing $removedTrackKeysNotPresentInVideo from supported tracks")
            // When supportedTrackKeys is null it stays null, because there is nothing to subtract
            // from.
            supportedTrackKeys = supportedTrackKeys?.minus(removedTrackKeysNotPresentInVideo)
        }

        // Note that supportedTrackKeys can still be empty if onSupportedTrackKeysUpdated is not triggered
        if (supportedTrackKeys.orEmpty().minus(blacklistedKeyIds).isEmpty()) {
            // With no keyed option left, a clear video representation can still be played, so the
            // handler retries instead of failing.
            val anyClearContentAdaptionLeft = currentVideoRepresentations.any { it.defaultKeyId == null }
            if (!anyClearContentAdaptionLeft) {
                log("Out of DRM keys to try, giving up")
                return DrmProvider.HandleDrmErrorResult.Fail(
                    "No more DRM keys left to play",
                )
            }
        }

        // The counter is never reset and is only incremented on paths that reach here. An error
        // that gets this far fails once the count exceeds maxRetryAttempts, even if the errors
        // were hours apart.
        retryAttemptCount++

        return if (retryAttemptCount > maxRetryAttempts) {
            log("Exceeded maximum retry attempts, giving up")
            DrmProvider.HandleDrmErrorResult.Fail(
                "Exceeded maximum retry attempts ($maxRetryAttempts)",
            )
        } else {
            // Recomputing before returning Retry lets the callback cap the resolution so the
            // blacklisted key is excluded from the next attempt.
            updateBestResolutionAllowedByLicense()
            DrmProvider.HandleDrmErrorResult.Retry
        }
    }

    // region [Rest]
    override fun onAudioAttributesChanged(
        eventTime: EventTime,
        audioAttributes: AudioAttributes,
    ) {
    }

    /**
     * Every listener override from onAudioAttributesChanged to onVolumeChanged has an empty body
     * except onDownstreamFormatChanged.
     */
    override fun onAudioCodecError(
        eventTime: EventTime,
        audioCodecError: Exception,
    ) {
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long,
    ) {
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
    }

    override fun onAudioDecoderReleased(
        eventTime: EventTime,
        decoderName: String,
    ) {
    }

    override fun onAudioDisabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
    }

    override fun onAudioEnabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
    }

    override fun onAudioInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
    }

    override fun onAudioPositionAdvancing(
        eventTime: EventTime,
        playoutStartSystemTimeMs: Long,
    ) {
    }

    override fun onAudioSessionIdChanged(
        eventTime: EventTime,
        audioSessionId: Int,
    ) {
    }

    override fun onAudioSinkError(
        eventTime: EventTime,
        audioSinkError: Exception,
    ) {
    }

    override fun onAudioTrackInitialized(
        eventTime: EventTime,
        audioTrackConfig: AudioTrackConfig,
    ) {
    }

    override fun onAudioTrackReleased(
        eventTime: EventTime,
        audioTrackConfig: AudioTrackConfig,
    ) {
    }

    override fun onAudioUnderrun(
        eventTime: EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long,
    ) {
    }

    override fun onAvailableCommandsChanged(
        eventTime: EventTime,
        availableCommands: Commands,
    ) {
    }

    override fun onBandwidthEstimate(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long,
    ) {
    }

    override fun onCues(
        eventTime: EventTime,
        cueGroup: CueGroup,
    ) {
    }

    @Deprecated("")
    override fun onCues(
        eventTime: EventTime,
        cues: List<Cue>,
    ) {
    }

    override fun onDeviceInfoChanged(eventTime: EventTime, deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(
        eventTime: EventTime,
        volume: Int,
        muted: Boolean,
    ) {
    }

    override fun onDownstreamFormatChanged(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData,
    ) {
        // trackFormat can be null for loads that are not tied to a track, and such events are
        // ignored.
        val format = mediaLoadData.trackFormat
        // The comparison with true makes a null format or missing DRM init data count as
        // unprotected.
        if (format?.drmInitData?.let { isWidevineProtection(it) } == true) {
            onDownstreamFormatChangedToFormatWithWidevineDrmInitData(format)
        }
    }

    override fun onDrmKeysLoaded(eventTime: EventTime) {
    }

    override fun onDrmKeysRemoved(eventTime: EventTime) {
    }

    override fun onDrmKeysRestored(eventTime: EventTime) {
    }

    override fun onDrmSessionAcquired(eventTime: EventTime) {
    }

    override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) {
    }

    override fun onDrmSessionManagerError(eventTime: EventTime, error: java.lang.Exception) {
    }

    override fun onDrmSessionReleased(eventTime: EventTime) {
    }

    override fun onDroppedVideoFrames(
        eventTime: EventTime,
        droppedFrames: Int,
        elapsedMs: Long,
    ) {
    }

    override fun onEvents(player: androidx.media3.common.Player, events: AnalyticsListener.Events) {
    }

    override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
    }

    override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
    }

    override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
    }

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int,
    ) {
    }

    override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
    }

    override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(
        eventTime: EventTime,
        maxSeekToPreviousPositionMs: Long,
    ) {
    }

    override fun onMediaItemTransition(eventTime: EventTime, mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
    }

    override fun onPlaybackParametersChanged(
        eventTime: EventTime,
        playbackParameters: PlaybackParameters,
    ) {
    }

    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: EventTime,
        playbackSuppressionReason: Int,
    ) {
    }

    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(eventTime: EventTime, error: PlaybackException?) {
    }

    override fun onPlayerReleased(eventTime: EventTime) {
    }

    override fun onPlayerStateChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
    }

    override fun onPlaylistMetadataChanged(
        eventTime: EventTime,
        mediaMetadata: MediaMetadata,
    ) {
    }

    override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int) {
    }

    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int,
    ) {
    }

    override fun onRenderedFirstFrame(
        eventTime: EventTime,
        output: Any,
        renderTimeMs: Long,
    ) {
    }

    override fun onRendererReadyChanged(
        eventTime: EventTime,
        rendererIndex: Int,
        rendererTrackType: Int,
        isRendererReady: Boolean,
    ) {
    }

    override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {
    }

    override fun onSeekBackIncrementChanged(eventTime: EventTime, seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(
        eventTime: EventTime,
        seekForwardIncrementMs: Long,
    ) {
    }

    override fun onSeekStarted(eventTime: EventTime) {
    }

    override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(eventTime: EventTime, skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
    }

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(eventTime: EventTime, trackSelectionParameters: TrackSelectionParameters) {
    }

    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
    }

    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
    }

    override fun onVideoCodecError(
        eventTime: EventTime,
        videoCodecError: Exception,
    ) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationDurationMs: Long,
    ) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
    }

    override fun onVideoDecoderReleased(
        eventTime: EventTime,
        decoderName: String,
    ) {
    }

    override fun onVideoDisabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
    }

    override fun onVideoEnabled(
        eventTime: EventTime,
        decoderCounters: DecoderCounters,
    ) {
    }

    override fun onVideoFrameProcessingOffset(eventTime: EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {
    }

    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
    }

    override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
    }

    @Deprecated("")
    override fun onVideoSizeChanged(
        eventTime: EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float,
    ) {
    }

    override fun onVolumeChanged(eventTime: EventTime, volume: Float) {
    }

    /**
     * Releases the held session first, then drops the stored manager, so no later format change
     * can preacquire until createDrmSessionManager runs again. The blacklist, supported keys and
     * retry counters are not reset here.
     */
    override fun release() {
        keptAliveDrmSessionReference?.also { reference ->
            log("Released reference to drm session $reference")
            keptAliveDrmSessionReference?.release()
            keptAliveDrmSessionReference = null
        }

        drmSessionManager?.also { manager ->
            log("Released reference to drmSessionManager $manager")
            drmSessionManager = null
        }
    }
    // endregion

    /**
     * The companion object.
     */
    companion object {
        /**
         * The log tag.
         */
        private const val TAG = "DrmTodayDrmProvider"

        /**
         * The default maximum number of retry attempts.
         */
        private const val DEFAULT_MAX_RETRY_ATTEMPTS = 10
    }
}
