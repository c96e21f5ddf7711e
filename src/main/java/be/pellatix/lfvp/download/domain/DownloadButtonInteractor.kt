package be.pellatix.lfvp.download.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import be.pellatix.lfvp.details.interactors.DownloadNetworkConditions
import garnolin.lfvp.api.LfvpError
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy

/**
 * The download button of the detail page: a tap downloads the asset, cancels (deletes) its
 * download, renews an expired one or reports a failed one. A new download over a mobile
 * connection waits for the user's confirmation, after which downloads may use mobile data (until
 * the next start applies the wifi-only setting again).
 */
class DownloadButtonInteractor(
    private val networkConditions: DownloadNetworkConditions,
    private val downloadRepository: LfvpDownloadRepository,
    private val downloadManager: LfvpDownloadManager,
    private val downloadAsset: DownloadAssetInteractor,
    private val redownloadAsset: RedownloadAssetInteractor,
) {
    suspend fun download(parameters: DownloadParameters, confirmedCellular: Boolean): Either<DownloadButtonResult.Error, Unit> = either {
        val (info, metadata) = parameters.toDownload()
        val download = downloadRepository.lfvpDownloadDataSource.getDownloadByAssetId(info.assetId)
        val status = download?.downloadStatus
        if (download != null && status is DownloadStatus.Error) {
            raise(DownloadButtonResult.Error.DownloadError(download.id, status.error))
        }
        if (download != null && status !is DownloadStatus.Expired) {
            ensure(downloadManager.delete(download.id)) { DownloadButtonResult.Error.DownloadFailedToDelete(download.id) }
            return@either
        }
        ensure(confirmedCellular || !networkConditions.isOnMobileConnection()) {
            DownloadButtonResult.Error.ConfirmCellularDownload((parameters as? DownloadParameters.Episode)?.episodeId)
        }
        if (confirmedCellular) downloadManager.downloadManager.downloadNetworkPolicy = DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS
        if (download != null) {
            redownloadAsset.redownload(download).mapLeft { DownloadButtonResult.Error.DownloadFailedToDelete(download.id) }.bind()
        } else {
            downloadAsset(info, metadata).mapLeft { DownloadButtonResult.Error.Lfvp(it as? LfvpError ?: LfvpError.Generic(it.toString())) }.bind()
        }
    }

    suspend fun delete(downloadId: String): Boolean = downloadManager.delete(downloadId)

    /** Renews a failed or expired download: false when it is gone or could not be renewed. */
    suspend fun retry(downloadId: String): Boolean {
        val download = downloadRepository.lfvpDownloadDataSource.getDownloadByDownloadId(downloadId) ?: return false
        return redownloadAsset.redownload(download).isRight()
    }

    private fun DownloadParameters.toDownload(): Pair<DownloadInfo, DownloadMetadata> = when (this) {
        is DownloadParameters.Movie -> DownloadInfo.Movie(0, durationSeconds ?: 0, id, title, imageUrl, null) to
            DownloadMetadata.Movie(id, title, imageUrl, null)
        is DownloadParameters.Episode -> DownloadInfo.Episode(
            episodeId, episodeTitle, episodeImageUrl, null, 0, durationSeconds ?: 0,
            episodeIndex, seasonIndex, programId, programTitle, programImageUrl,
        ) to DownloadMetadata.Episode(
            episodeId, episodeTitle, episodeImageUrl, null, episodeIndex, seasonIndex, programId, programTitle, programImageUrl,
        )
    }
}
