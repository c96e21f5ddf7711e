/*
 * Wraps an ExoPlayer download manager behind the app's DownloadManager interface and adds local
 * bookkeeping. Starting a download builds an MD-resolution request from the asset id and license
 * token and hands it to the wrapped manager. The id it returns is then saved with the content
 * metadata, and the starting playback position is saved too, both through the repository's DAO.
 * Delete and relicense pass through to the wrapped manager and turn its result into a Boolean,
 * logging failures with Timber. The download has to start before anything is written, because the
 * metadata row is keyed by the id it returns.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition
import be.pellatix.lfvp.download.domain.db.OfflineUserPositionEntity
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager

import timber.log.Timber

class LfvpDownloadManager(
    downloadManager: ExoPlayerDownloadManager,
    private val lfvpDownloadRepository: LfvpDownloadRepository
) : DownloadManager {

    /**
     * Exposes the wrapped manager typed as the library's generic DownloadManager interface, so
     * every call in this class goes through that interface.
     */
    val downloadManager: net.pellatix.popcorn.download.DownloadManager = downloadManager

    override suspend fun download(
        info: DownloadInfo,
        licenseJwt: String,
        metadata: DownloadMetadata
    ) {
        // The marker is left null, and only the asset id, duration and position are later copied
        // into the stored entity.
        val offlineUserPosition = OfflineUserPosition(
            assetId = info.assetId,
            userPositionInSeconds = info.playerPositionSeconds,
            assetDurationInSeconds = info.durationSeconds,
            marker = null,
        )
        // Episodes and movies produce identical requests: MD resolution, the two middle arguments
        // null and the license token last.
        val downloadRequest = when (info) {
            is DownloadInfo.Episode -> {
                DownloadRequest(
                    info.assetId,
                    VideoResolution.MD,
                    null,
                    null,
                    licenseJwt
                )
            }
            is DownloadInfo.Movie -> {
                DownloadRequest(
                    info.assetId,
                    VideoResolution.MD,
                    null,
                    null,
                    licenseJwt
                )
            }
        }
        // If this call throws, nothing is written to the database for this download.
        val downloadId = downloadManager.download(downloadRequest).id
        // The repository stores downloads through the DAO of its data source
        val downloadDao = lfvpDownloadRepository.lfvpDownloadDataSource.downloadDao
        // Movie rows pass null for the five episode and program fields: index, season, program id,
        // program title and program hero image.
        val metadataEntity = when (metadata) {
            is DownloadMetadata.Episode -> {
                LfvpDownloadMetadataEntity(
                    downloadId,
                    metadata.id,
                    LfvpDownloadMetadataEntity.DownloadType.EPISODE,
                    metadata.title,
                    metadata.heroImage,
                    metadata.durationInMinText,
                    metadata.episodeIndex,
                    metadata.episodeSeason,
                    metadata.programId,
                    metadata.programTitle,
                    metadata.programHeroImage
                )
            }
            is DownloadMetadata.Movie -> {
                LfvpDownloadMetadataEntity(
                    downloadId,
                    metadata.id,
                    LfvpDownloadMetadataEntity.DownloadType.MOVIE,
                    metadata.title,
                    metadata.heroImage,
                    metadata.durationInMinText,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
        // Metadata and position are written in two separate calls, so if the second one fails the
        // metadata row is already stored.
        downloadDao.insertOrUpdate(metadataEntity)
        downloadDao.insertOrUpdate(
            listOf(OfflineUserPositionEntity(
                offlineUserPosition.assetId,
                offlineUserPosition.assetDurationInSeconds,
                offlineUserPosition.userPositionInSeconds
            ))
        )
    }

    /**
     * Returns true only on Success. DeleteFailed is logged with its cause wrapped in an Exception
     * and reported as false.
     */
    override suspend fun delete(downloadId: String): Boolean {
        return when (val result = downloadManager.delete(downloadId)) {
            is net.pellatix.popcorn.download.DownloadManager.DeleteDownloadResult.DeleteFailed -> {
                Timber.e(
                    Exception(result.cause),
                    "Failed to delete download with id $downloadId"
                )
                false
            }
            net.pellatix.popcorn.download.DownloadManager.DeleteDownloadResult.Success -> {
                true
            }
        }
    }

    override suspend fun relicense(downloadId: String, licenseJwt: String): Boolean {
        return when (val relicenseDownloadResult =
            downloadManager.relicense(downloadId, licenseJwt)) {
            // NotRelicensed counts as success, so callers get true whether the license was renewed
            // or left as it was.
            net.pellatix.popcorn.download.DownloadManager.RelicenseDownloadResult.NotRelicensed,
            net.pellatix.popcorn.download.DownloadManager.RelicenseDownloadResult.Success -> {
                true
            }
            is net.pellatix.popcorn.download.DownloadManager.RelicenseDownloadResult.Failed -> {
                val message = "Failed to relicense download with id $downloadId: ${relicenseDownloadResult.reason}"
                // Prefix the message with the caller's source location, or a timestamp when it is unavailable
                val element = Throwable().stackTrace.getOrNull(2)
                val detailedMessage = if (element != null) {
                    "${element.fileName}:${element.lineNumber} - $message"
                } else {
                    "${System.currentTimeMillis()} - $message"
                }
                Timber.e(Exception(detailedMessage))
                false
            }
            is net.pellatix.popcorn.download.DownloadManager.RelicenseDownloadResult.DeleteFailed -> {
                // A failed delete during relicensing is logged with its cause and reported as
                // false, just like a plain relicense failure.
                Timber.e(
                    Exception(relicenseDownloadResult.cause),
                    "Failed to relicense download with id $downloadId, delete failed"
                )
                false
            }
        }
    }
}
