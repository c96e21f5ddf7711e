/*
 * Reads the player position stored with a downloaded asset, through the repository's download data
 * source, and returns it as an OfflineUserPosition.
 */
package be.pellatix.lfvp.features.downloads

import be.pellatix.lfvp.download.domain.LfvpDownloadRepository
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition

/** The player position saved with a downloaded asset. */
class OfflineUserPositionDataSource(val offlineUserPositionRepository: LfvpDownloadRepository) {

    suspend fun getOfflineUserPosition(assetId: String?): OfflineUserPosition? {
        val lfvpDownload = assetId?.let { offlineUserPositionRepository.lfvpDownloadDataSource.getDownloadByAssetId(it) }
        val playerPosition = lfvpDownload?.playerPosition
        val assetDuration = lfvpDownload?.assetDuration
        // Both values are needed. A null assetId, no download, or a missing position or duration
        // gives null, and marker is always null.
        if (playerPosition != null && assetDuration != null) {
            return OfflineUserPosition(
                assetId = lfvpDownload.assetId,
                userPositionInSeconds = playerPosition,
                assetDurationInSeconds = assetDuration,
                marker = null,
            )
        }
        return null
    }
}
