package garnolin.lfvp.analytics

/**
 * Some metadata about the state of the videoplayer.
 *
 * @param videoPlayerSessionId ID of the current session of the video player.
 * @param playbackDevice Device initiated to play from.
 * @param playbackSource Indicates where video playback has been initiated from.
 * @param position The current position of the playback.
 * @param duration The duration of the playback.
 * @param isLivestream True when this is a livestream (in which case [assetId] may be null)
 * @param assetId Asset identifier of the currently playing item.
 * @param assetTitle Asset title of the currently playing item.
 * @param broadcastAssetId Broadcast identifier of the current item of a channel.
 * @param broadcastAssetTitle Asset title of the current broadcast.
 * @param broadcastPosition The current position of the broadcast.
 * @param broadcastDuration The duration of the broadcast.
 */
class PlayerProps(
    val videoPlayerSessionId: String?,
    val playbackDevice: PlaybackDevice,
    val playbackSource: PlaybackSource,
    val position: Long?,
    val duration: Long?,
    val isLivestream: Boolean,
    val assetId: String?,
    val assetTitle: String?,
    val broadcastAssetId: String?,
    val broadcastAssetTitle: String?,
    val broadcastPosition: Long?,
    val broadcastDuration: Long?
) {
    @JvmName("applyIncludedProperties\$client")
    internal fun applyIncludedProperties(props: LinkedHashMap<String, Any>) {
        // The player version is a fixed literal sent with every event, not a constructor field.
        props["videoplayer_version"] = "1.34.0"
        videoPlayerSessionId?.let { props["videoplayer_session_id"] = it }
        props["videoplayer_playback_device"] = playbackDevice.`getRawValue$client`()
        props["videoplayer_playback_source"] = playbackSource.`getRawValue$client`()
        // Positions and durations stay Long, and a null value leaves its key out.
        position?.let { props["videoplayer_position"] = it }
        duration?.let { props["videoplayer_duration"] = it }
        // Always written, even when false, unlike the nullable fields.
        props["videoplayer_live"] = isLivestream
        // For livestreams assetId may be null, so asset_id can be missing from live events.
        assetId?.let { props["asset_id"] = it }
        assetTitle?.let { props["asset_title"] = it }
        broadcastAssetId?.let { props["broadcast_asset_id"] = it }
        broadcastAssetTitle?.let { props["broadcast_asset_title"] = it }
        broadcastPosition?.let { props["broadcast_position"] = it }
        broadcastDuration?.let { props["broadcast_duration"] = it }
    }

    /**
     * Compares all twelve constructor fields, and the constant version needs no comparison. A new
     * field must be added here, in hashCode and in toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerProps) return false
        return videoPlayerSessionId == other.videoPlayerSessionId &&
            playbackDevice == other.playbackDevice &&
            playbackSource == other.playbackSource &&
            position == other.position &&
            duration == other.duration &&
            isLivestream == other.isLivestream &&
            assetId == other.assetId &&
            assetTitle == other.assetTitle &&
            broadcastAssetId == other.broadcastAssetId &&
            broadcastAssetTitle == other.broadcastAssetTitle &&
            broadcastPosition == other.broadcastPosition &&
            broadcastDuration == other.broadcastDuration
    }

    // The fixed player version is part of the hash, as it is of toString().
    override fun hashCode(): Int {
        // Each step folds in one field as result * 31 + fieldHash, with null adding 0. Int
        // overflow wraps around, so large intermediate values are expected.
        var result = "1.34.0".hashCode()
        result = result * 31 + (videoPlayerSessionId?.hashCode() ?: 0)
        result = result * 31 + playbackDevice.hashCode()
        result = result * 31 + playbackSource.hashCode()
        result = result * 31 + (position?.hashCode() ?: 0)
        result = result * 31 + (duration?.hashCode() ?: 0)
        result = result * 31 + isLivestream.hashCode()
        result = result * 31 + (assetId?.hashCode() ?: 0)
        result = result * 31 + (assetTitle?.hashCode() ?: 0)
        result = result * 31 + (broadcastAssetId?.hashCode() ?: 0)
        result = result * 31 + (broadcastAssetTitle?.hashCode() ?: 0)
        result = result * 31 + (broadcastPosition?.hashCode() ?: 0)
        result = result * 31 + (broadcastDuration?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the fields in constructor order, with the fixed version first.
     */
    override fun toString(): String =
        "PlayerProps(videoPlayerVersion=1.34.0, videoPlayerSessionId=$videoPlayerSessionId, " +
            "playbackDevice=$playbackDevice, playbackSource=$playbackSource, position=$position, " +
            "duration=$duration, isLivestream=$isLivestream, assetId=$assetId, assetTitle=$assetTitle, " +
            "broadcastAssetId=$broadcastAssetId, broadcastAssetTitle=$broadcastAssetTitle, " +
            "broadcastPosition=$broadcastPosition, broadcastDuration=$broadcastDuration)"
}
