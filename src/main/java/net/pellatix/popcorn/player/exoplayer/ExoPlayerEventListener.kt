/*
 * Turns Media3 player callbacks into state changes and listener notifications on the owning
 * ExoPlayerPlayer. Playback-state and play-when-ready callbacks map to VideoState values.
 * Media-item transitions compute a playlist transition. Track changes rebuild the owner's audio
 * and video track sets and the current video format. Errors go through a fixed order of recovery
 * attempts (skip a failed ad, re-prepare once when behind the live window, drop a failing audio
 * track, ask the DRM provider) before the owner is failed. Nearly all state lives on the owner;
 * the listener itself only remembers whether the configured resolution has been applied.
 */
package net.pellatix.popcorn.player.exoplayer

import android.media.MediaCodec
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C.TRACK_TYPE_AUDIO
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION
import androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
import androidx.media3.common.Player.STATE_BUFFERING
import androidx.media3.common.Player.STATE_ENDED
import androidx.media3.common.Player.STATE_IDLE
import androidx.media3.common.Player.STATE_READY
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlaybackException
import kotlin.math.abs
import net.pellatix.popcorn.drm.allows
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.domain.ExoPlayerAudioTrack
import net.pellatix.popcorn.player.exoplayer.domain.ExoPlayerVideoTrack
import net.pellatix.popcorn.player.exoplayer.domain.PlaylistEntry
import net.pellatix.popcorn.player.exoplayer.domain.PlaylistTransition
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.exoplayer.util.getDefaultKidBase64
import net.pellatix.popcorn.player.exoplayer.util.isDescriptive
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.tracking.RetryMechanism
import androidx.media3.common.Player as Media3Player

/**
 * Holds no player reference of its own; every read and write goes through owner, so
 * owner.exoPlayer may be null here once the player is released.
 */
internal class ExoPlayerEventListener(private val owner: ExoPlayerPlayer) : Media3Player.Listener {
    /**
     * Becomes true after the first onTracksChanged, so the desired resolution from the playback
     * configuration is applied at most once per listener instance; later track changes leave the
     * selected resolution as it is.
     */
    private var hasAppliedPlaybackConfig: Boolean = false

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The owner's stored index still holds the value from the previous transition, so this
        // resolves the entry being left; getOrNull yields null for a missing or out-of-range
        // index.
        val previousItem = owner.currentMediaItemIndex?.let { index ->
            owner.playlist.getOrNull(index)
        }
        val newItem = owner.exoPlayer?.currentMediaItemIndex?.let { index ->
            owner.playlist.getOrNull(index)
        }
        val transition = PlaylistTransition.calculate(previousItem, newItem)
        // The transition is handled before currentPlaylistEntry and currentMediaItemIndex are
        // updated, so the owner still sees the old entry while handling it.
        owner.handlePlaylistTransition(transition, reason == MEDIA_ITEM_TRANSITION_REASON_SEEK)
        owner.currentPlaylistEntry = newItem
        // The stored index becomes the "previous" index for the next transition; it becomes null
        // if exoPlayer is null.
        owner.currentMediaItemIndex = owner.exoPlayer?.currentMediaItemIndex
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            STATE_IDLE -> Unit.also {
                owner.updateVideoState(VideoState.IDLE)
            }

            STATE_READY -> Unit.also {
                // With playWhenReady, reaching READY counts as successful playback, so the
                // behind-live-window retry flag is cleared and a later occurrence gets another
                // re-prepare; STARTED is chosen the first time and RESUMED once the session has
                // started.
                val nextVideoState = if (owner.exoPlayer?.playWhenReady == true) {
                    owner.retriedBehindLiveWindowException = false
                    if (owner.hasPlaybackSessionStarted) VideoState.RESUMED else VideoState.STARTED
                } else if (owner.hasPlaybackSessionStarted) VideoState.PAUSED else VideoState.READY
                owner.updateVideoState(nextVideoState)
            }

            STATE_BUFFERING -> Unit.also {
                owner.updateVideoState(VideoState.BUFFERING)
            }

            STATE_ENDED -> Unit.also {
                owner.updateVideoState(VideoState.COMPLETED)
            }
        }
        // Runs after every state callback, once the new VideoState has been recorded on the owner.
        owner.monitorAdBreakTransitionAndStallDetection()
    }

    override fun onRenderedFirstFrame() {
        // Iterates a snapshot taken with toList, so changes a listener makes to the list during
        // dispatch do not affect this loop; the other dispatch loops here do the same.
        owner.listeners.toList().forEach(Player.Listener::onRenderedFirstFrame)
    }

    /**
     * Recovery is tried in a fixed order and the first matching branch returns or ends the
     * handling: ad errors, then one behind-live-window retry, then audio-track fallback, then DRM
     * handling, otherwise fail.
     */
    override fun onPlayerError(error: PlaybackException) {
        val errorCode = error.errorCode
        // After release exoPlayer is null, so late errors are only logged and no listener hears
        // about them.
        if (owner.exoPlayer == null) {
            owner.logger.w(TAG, "ExoPlayer returned an error after releasing, ignoring this failure.", error)
            return
        }
        owner.logger.log(Logger.Level.WARNING, TAG, "exoplayer onPlayerError callback received", error)
        // Listeners get every remaining error as an internal exception before any recovery,
        // whether or not recovery succeeds.
        owner.warnListeners { listener -> listener.onInternalException(error) }

        // Any error during an ad entry, whatever its code, skips to the next media item and
        // re-prepares; none of the later branches run for ads.
        owner.currentPlaylistEntry?.let { currentPlaylistEntry ->
            if (currentPlaylistEntry is PlaylistEntry.AdEntry) {
                owner.logger.w(TAG, "onPlayerError during ad, seeking to next mediaItem", error)
                owner.onRetryMechanismTriggered(RetryMechanism.AdErrorSkipToNextMediaItem(error))
                owner.exoPlayer?.seekToNextMediaItem()
                owner.exoPlayer?.prepare()
                owner.proxyAdRendererListeners.toList().forEach { listener ->
                    listener.onAdFailed(currentPlaylistEntry.ad)
                }
                // if adBreak has just ended, notify adsProvider to stop adBreak
                if (currentPlaylistEntry.adBreak.ads.indexOf(currentPlaylistEntry.ad) == currentPlaylistEntry.adBreak.ads.indices.last) {
                    owner.adsProvider?.stopAdBreak(currentPlaylistEntry.adBreak)
                }
                return
            }
        }

        // Only one behind-live-window retry is made until the flag is cleared by reaching READY
        // with playWhenReady; a second such error falls through to the else branch.
        if (!owner.retriedBehindLiveWindowException && errorCode == ERROR_CODE_BEHIND_LIVE_WINDOW) {
            owner.logger.w(TAG, "Player is behind live window, seeking back to live")
            owner.retriedBehindLiveWindowException = true
            owner.onRetryMechanismTriggered(RetryMechanism.BehindLiveWindowExceptionReprepare(error))
            // For a live stream the default position is the live edge, so this moves playback back
            // into the window before re-preparing.
            owner.exoPlayer?.seekToDefaultPosition()
            owner.prepare()
            owner.updateLiveAndCapabilities()
        } else {
            // The cast gives access to rendererFormat, the format the failing renderer was
            // handling.
            val playerError = error as ExoPlaybackException

            // Audio fallback applies only when the failing renderer format has an audio MIME type
            // and there is another track to switch to; with a single audio track the error goes on
            // to the DRM checks.
            var shouldFallbackToDifferentAudioTrack = playerError.rendererFormat?.sampleMimeType?.startsWith("audio/") ?: false
            shouldFallbackToDifferentAudioTrack = shouldFallbackToDifferentAudioTrack && owner.availableAudioTracks.size > 1
            if (shouldFallbackToDifferentAudioTrack) {
                // Tracks are matched by format id; if no available track matches, nothing is
                // retried and the player is not failed.
                val exoPlayerAudioTrack = owner.availableAudioTracks.find { it.id == playerError.rendererFormat?.id }
                if (exoPlayerAudioTrack != null) {
                    owner.blacklistedAudioTracks += exoPlayerAudioTrack
                    // Blacklisted tracks accumulate on the owner. For tracks A, B, C: A fails and
                    // B is selected; B fails and C is selected; C fails, nothing is left, and the
                    // player fails.
                    owner.selectedAudioTrack = (owner.availableAudioTracks - owner.blacklistedAudioTracks).firstOrNull()
                    if (owner.selectedAudioTrack == null) {
                        owner.fail(error)
                        return
                    }
                    owner.onRetryMechanismTriggered(RetryMechanism.AudioErrorSelectOtherTrackAndReprepare(error))
                    owner.updateTrackSelection()
                    // Without playWhenReady only the track selection is updated, and no re-prepare
                    // happens.
                    if (owner.exoPlayer?.playWhenReady == true) {
                        owner.prepare()
                    }
                }
            } else {
                // DRM handling covers the two DRM error codes and any error caused by a
                // MediaCodec.CryptoException.
                if (errorCode == ERROR_CODE_DRM_DISALLOWED_OPERATION || errorCode == ERROR_CODE_DRM_SYSTEM_ERROR || error.cause is MediaCodec.CryptoException) {
                    // With no DRM provider the result is null and the player fails.
                    when (val result = owner.drmProvider?.handleDrmError(error, owner.lastKnownVideoFormat)) {
                        is DrmProvider.HandleDrmErrorResult.Retry -> {
                            // No retry limit is kept here; whether another DRM error leads to
                            // another re-prepare depends only on what the provider returns.
                            owner.onRetryMechanismTriggered(RetryMechanism.DrmErrorBlacklistKeyAndReprepare(error))
                            owner.prepare()
                        }

                        is DrmProvider.HandleDrmErrorResult.Fail -> {
                            owner.fail(error)
                        }

                        null -> {
                            owner.fail(error)
                        }
                    }
                } else {
                    // Errors not covered by any recovery branch fail the player directly.
                    owner.fail(error)
                }
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        owner.onTimelineChanged()
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Only audio groups with at least one supported track are kept, and formats without an id
        // are dropped by mapNotNull.
        val audioTracks = tracks.groups
            .asSequence()
            .filter { audioTrack -> audioTrack.mediaTrackGroup.type == TRACK_TYPE_AUDIO }
            .filter { audioTrack ->
                (0 until audioTrack.length).any { index ->
                    audioTrack.isTrackSupported(index)
                }
            }
            .flatMap { supportedAudioTrackGroup ->
                supportedAudioTrackGroup.length.let { length ->
                    (0 until length)
                        .map { index -> index to supportedAudioTrackGroup.getTrackFormat(index) }
                        .mapNotNull { (index, mediaFormat) ->
                            mediaFormat.id?.let { id ->
                                val representation = owner.representationCache.representations[id]
                                // The key id from the representation cache takes precedence; the
                                // default KID from the format's DRM init data is the fallback.
                                val defaultKeyId = representation?.defaultKeyId
                                    ?: mediaFormat.drmInitData?.getDefaultKidBase64()

                                ExoPlayerAudioTrack(
                                    id = id,
                                    label = mediaFormat.label,
                                    descriptive = mediaFormat.isDescriptive,
                                    channelCount = mediaFormat.channelCount,
                                    language = mediaFormat.language,
                                    trackGroup = supportedAudioTrackGroup.mediaTrackGroup,
                                    trackIndex = index,
                                    keyId = defaultKeyId,
                                ).also { exoPlayerAudioTrack ->
                                    if (supportedAudioTrackGroup.isTrackSelected(index)) {
                                        // Selection is a side effect that runs while toSet
                                        // consumes the sequence. If several tracks are selected
                                        // the last one wins; if none is, the owner's earlier
                                        // selection stays.
                                        owner.selectedAudioTrack = exoPlayerAudioTrack
                                    }
                                }
                            }
                        }
                }
            }
            .toSet()
        owner._availableAudioTracks = audioTracks

        // Every group is scanned, not only video groups; any format with positive width and height
        // counts as a video track.
        val videoTracks = tracks.groups.flatMap {
            it.length.let { length ->
                (0 until length)
                    .map { index ->
                        it.getTrackFormat(index)
                    }.mapNotNull { trackFormat ->
                        if (trackFormat.width > 0 && trackFormat.height > 0) {
                            // With no playback configuration every resolution is allowed, via
                            // VideoResolution.BEST.
                            val maxAllowedResolution = owner.playbackConfiguration?.maxResolution ?: VideoResolution.BEST
                            if (maxAllowedResolution.allows(VideoResolution(trackFormat.width, trackFormat.height))) {
                                val representation = owner.representationCache.representations[trackFormat.id]
                                val defaultKeyId = representation?.defaultKeyId
                                    ?: trackFormat.drmInitData?.getDefaultKidBase64()
                                ExoPlayerVideoTrack(keyId = defaultKeyId, width = trackFormat.width, height = trackFormat.height)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
            }
        }.toSet()
        owner.videoTracks = videoTracks

        if (!hasAppliedPlaybackConfig) {
            val playbackConfiguration = owner.playbackConfiguration
            val desiredResolution = playbackConfiguration?.desiredResolution
            if (desiredResolution != null) {
                // Picks the allowed resolution nearest to the desired one by summed width and
                // height difference. For a desired 1280x720, 1920x1080 scores 640+360=1000 and
                // 854x480 scores 426+240=666, so 854x480 wins. Ties keep the first, and an empty
                // list yields null.
                owner.selectedResolution = owner.availableResolutions
                    .filter { r -> owner.maxAllowedResolution.allows(r) }
                    .minByOrNull { res ->
                        abs(res.width - desiredResolution.width) + abs(res.height - desiredResolution.height)
                    }
            }
            // Set even when no desired resolution is configured, so a configuration supplied later
            // is not applied on later track changes.
            hasAppliedPlaybackConfig = true
        }

        // The first selected track with positive dimensions becomes the current video format; it
        // is null when nothing selected has a size.
        owner.currentVideoFormat = tracks.groups
            .filter { trackGroup -> trackGroup.isSelected }
            .flatMap {
                it.length.let { length ->
                    (0 until length)
                        .filter { index -> it.isTrackSelected(index) }
                        .map { index ->
                            it.getTrackFormat(index)
                        }
                        .mapNotNull { trackFormat ->
                            if (trackFormat.width > 0 && trackFormat.height > 0) {
                                trackFormat
                            } else {
                                null
                            }
                        }
                }
            }
            .firstOrNull()

        // Listeners are told only after audio tracks, video tracks and the current format have all
        // been updated.
        owner.listeners.toList().forEach { listener ->
            listener.onAvailableTracksChanged(owner.videoTracks, owner.availableAudioTracks)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val width = videoSize.width
        val height = videoSize.height
        // The format is refreshed on every size change, even when the size is not positive.
        owner.currentVideoFormat = owner.exoPlayer?.videoFormat
        // Media3 reports an unknown size as 0x0; such sizes are not passed on to listeners.
        if (width > 0 && height > 0) {
            owner.listeners.toList().forEach {
                it.onVideoResolutionChanged(VideoResolution(width, height))
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Intentionally left empty
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // The reason is not forwarded; listeners receive only the event.
        owner.listeners.toList().forEach(Player.Listener::onPositionDiscontinuity)
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // Intentionally left empty
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // Intentionally left empty
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // Intentionally left empty
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // Intentionally left empty
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // Intentionally left empty
    }

    override fun onVolumeChanged(volume: Float) {
        // Intentionally left empty
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Intentionally left empty
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Unlike the READY branch of onPlaybackStateChanged, false maps to PAUSED even before the
        // session starts. The state is set whatever the playback state is, for example while
        // buffering. The behind-live-window flag is not cleared here.
        owner.updateVideoState(
            if (playWhenReady) {
                if (owner.hasPlaybackSessionStarted) VideoState.RESUMED else VideoState.STARTED
            } else {
                VideoState.PAUSED
            },
        )
        // Called after the state update, as in onPlaybackStateChanged.
        owner.monitorAdBreakTransitionAndStallDetection()
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // Intentionally left empty
    }

    override fun onPositionDiscontinuity(
        oldPosition: Media3Player.PositionInfo,
        newPosition: Media3Player.PositionInfo,
        reason: Int,
    ) {
        // Intentionally left empty
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // Intentionally left empty
    }

    override fun onAvailableCommandsChanged(availableCommands: Media3Player.Commands) {
        // Intentionally left empty
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Intentionally left empty
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Intentionally left empty
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // Intentionally left empty
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // Intentionally left empty
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // Intentionally left empty
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // Intentionally left empty
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // Intentionally left empty
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // Intentionally left empty
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // Intentionally left empty
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // Intentionally left empty
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // Intentionally left empty
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // Intentionally left empty
    }

    override fun onMetadata(metadata: Metadata) {
        // Intentionally left empty
    }

    override fun onCues(cueGroup: CueGroup) {
        // Intentionally left empty
    }

    override fun onCues(cues: MutableList<Cue>) {
        // Intentionally left empty
    }

    override fun onEvents(player: Media3Player, events: Media3Player.Events) {
        // Intentionally left empty
    }

    companion object {
        /**
         * Used as the log tag for every message logged by this listener.
         */
        private const val TAG = "ExoPlayer"
    }
}
