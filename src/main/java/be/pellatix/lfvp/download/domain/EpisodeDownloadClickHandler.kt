package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode

/**
 * A click on a download: a finished one plays, a failed one shows its error; any other state does
 * nothing.
 */
class EpisodeDownloadClickHandler(private val dataSource: DefaultLfvpDownloadDataSource) {
    data class Result(val action: DownloadsAction?)

    suspend operator fun invoke(downloadId: String, networkConnectionStatus: DownloadConnectionMode): Result {
        val download = dataSource.getDownloadByDownloadId(downloadId) ?: return Result(null)
        return when (val status = download.downloadStatus) {
            is DownloadStatus.Finished -> Result(DownloadsAction.GoToPlayer(download.assetId, download.title, download.heroImage))
            is DownloadStatus.Error -> Result(DownloadsAction.HandleError(downloadId, status.error))
            else -> Result(null)
        }
    }
}
