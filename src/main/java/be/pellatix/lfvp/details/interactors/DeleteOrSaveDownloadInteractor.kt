/*
 * Branches on whether the repository holds a download for the asset id. If it does, a stop event
 * is logged and the download manager deletes it; if not, a click event is logged and the asset is
 * downloaded. Both paths return an Either whose failure is a generic download error.
 */
package be.pellatix.lfvp.details.interactors

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.download.domain.DeleteDownload
import be.pellatix.lfvp.download.domain.DownloadAssetInteractor
import be.pellatix.lfvp.download.domain.DownloadButtonAnalyticsInfo
import be.pellatix.lfvp.download.domain.DownloadInfo
import be.pellatix.lfvp.download.domain.DownloadMetadata
import be.pellatix.lfvp.download.domain.LfvpDownloadRepository

/**
 * The download button toggles: an asset that already has a download is deleted (a running
 * download is cancelled), any other asset is downloaded.
 */
class DeleteOrSaveDownloadInteractor(
    private val downloadRepository: LfvpDownloadRepository,
    private val callbacks: DownloadButtonCallbacks,
    private val deleteDownload: DeleteDownload,
    private val downloadAsset: DownloadAssetInteractor,
) {
    suspend fun deleteOrSave(
        info: DownloadInfo,
        metadata: DownloadMetadata,
        analyticsInfo: DownloadButtonAnalyticsInfo,
    ): Either<DetailError.Download, DownloadButtonClickedResult> {
        val download = downloadRepository.lfvpDownloadDataSource.getDownloadByAssetId(info.assetId)
        return if (download != null) {
            // The stop event is logged before the delete, so it is sent even when the delete
            // fails.
            callbacks.onDownloadVideoStop(analyticsInfo)
            if (deleteDownload.downloadManager.delete(download.id)) {
                DownloadButtonClickedResult.OK.right()
            } else {
                // A failed delete reports the download's id, while a failed new download reports
                // the asset id.
                DetailError.DownloadError.Generic(download.id).left()
            }
        } else {
            callbacks.onDownloadVideoClick(analyticsInfo)
            // Any failure from downloadAsset is replaced by Generic with the asset id, dropping
            // the original error; success becomes OK.
            downloadAsset(info, metadata)
                .mapLeft { DetailError.DownloadError.Generic(info.assetId) }
                .map { DownloadButtonClickedResult.OK }
        }
    }
}
