/*
 * Holds an asset's playback position and duration in seconds, plus an optional marker.
 */
package be.pellatix.lfvp.download.domain.db

data class OfflineUserPosition(
    val assetId: String,
    val userPositionInSeconds: Int,
    val assetDurationInSeconds: Int,
    val marker: String?,
)
