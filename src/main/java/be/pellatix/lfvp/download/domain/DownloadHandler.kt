package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/** The error button of a download: a failed download hands its error to the screen. */
class DownloadHandler(private val dataSource: DefaultLfvpDownloadDataSource) {
    suspend fun handleError(downloadId: String): DownloadsAction? {
        val status = dataSource.getDownloadByDownloadId(downloadId)?.downloadStatus
        return if (status is DownloadStatus.Error) DownloadsAction.HandleError(downloadId, status.error) else null
    }
}
