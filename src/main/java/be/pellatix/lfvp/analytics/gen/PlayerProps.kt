/*
 * Carries player state and writes it into an existing extras map under videoplayer, asset and
 * broadcast keys.
 */
package be.pellatix.lfvp.analytics.gen

class PlayerProps(
    val videoPlayerVersion: String?,
    val videoPlayerSessionId: String?,
    val fullscreen: Boolean,
    val volume: Float,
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
    val broadcastDuration: Long?,
) {
    /**
     * Writes into the caller's map rather than returning one; put replaces any value already under
     * the same key but keeps that key's earlier position, so an existing asset_id would be
     * overwritten in place.
     */
    internal fun applyIncludedProperties(extras: LinkedHashMap<String, Any?>) {
        // videoplayer_version is always written, possibly as null, while the other nullable fields
        // are skipped when null; fullscreen, volume, device, source and live are always present.
        extras.put("videoplayer_version", videoPlayerVersion)
        if (videoPlayerSessionId != null) {
            extras.put("videoplayer_session_id", videoPlayerSessionId)
        }
        extras.put("videoplayer_fullscreen", fullscreen)
        extras.put("videoplayer_volume", volume)
        extras.put("videoplayer_playback_device", playbackDevice.rawValue)
        extras.put("videoplayer_playback_source", playbackSource.rawValue)
        // position and duration are checked independently, e.g. position 120 with duration null
        // yields videoplayer_position but no videoplayer_duration.
        if (position != null) {
            extras.put("videoplayer_position", position)
        }
        if (duration != null) {
            extras.put("videoplayer_duration", duration)
        }
        extras.put("videoplayer_live", isLivestream)
        if (assetId != null) {
            extras.put("asset_id", assetId)
        }
        if (assetTitle != null) {
            extras.put("asset_title", assetTitle)
        }
        if (broadcastAssetId != null) {
            extras.put("broadcast_asset_id", broadcastAssetId)
        }
        if (broadcastAssetTitle != null) {
            extras.put("broadcast_asset_title", broadcastAssetTitle)
        }
        if (broadcastPosition != null) {
            extras.put("broadcast_position", broadcastPosition)
        }
        if (broadcastDuration != null) {
            extras.put("broadcast_duration", broadcastDuration)
        }
    }
}
