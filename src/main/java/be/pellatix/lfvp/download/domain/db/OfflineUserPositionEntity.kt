/*
 * Pairs an asset id with its duration and position, both in seconds, without a marker.
 */
package be.pellatix.lfvp.download.domain.db

data class OfflineUserPositionEntity(
    val assetId: String,
    val assetDurationInSeconds: Int,
    val positionInSeconds: Int,
)
