/*
 * Bridges one offline position source to the video player and user data interfaces. Reads go
 * through the source and are converted to the player's position type. Saves skip the source and
 * write directly to the download database's DAO.
 */
package be.pellatix.lfvp.features.downloads

import be.pellatix.lfvp.download.domain.db.OfflineUserPositionEntity
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.userdata.api.UserDataOfflinePositionDataSource

class OfflineUserPositionDataSourceAdapter(private val offlineUserPositionDataSource: OfflineUserPositionDataSource) :
    VideoPlayerViewOfflineUserPositionDataSource, UserDataOfflinePositionDataSource {
    override suspend fun getOfflineUserPosition(assetId: String?): VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition? {
        // A null result from the source stays null; otherwise only the position and duration are
        // copied across.
        return offlineUserPositionDataSource.getOfflineUserPosition(assetId)?.let {
            VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition(
                userPositionInSeconds = it.userPositionInSeconds,
                assetDurationInSeconds = it.assetDurationInSeconds
            )
        }
    }

    override suspend fun saveOfflineUserPosition(offlineUserPosition: UserDataOfflinePositionDataSource.OfflineUserPosition) {
        // The position is written straight to the download database.
        val downloadDao = (offlineUserPositionDataSource.offlineUserPositionRepository.lfvpDownloadDataSource as DefaultLfvpDownloadDataSource).downloadDao
        // The single entity is wrapped in a one-element list for the batch upsert.
        downloadDao.insertOrUpdate(
            listOf(OfflineUserPositionEntity(
                offlineUserPosition.assetId,
                offlineUserPosition.assetDurationInSeconds,
                offlineUserPosition.userPositionInSeconds
            ))
        )
    }
}
