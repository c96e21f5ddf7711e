package be.pellatix.lfvp.download.domain

/** Deletes one download; a delete that fails asks the screen to say so. */
class DownloadDeleter(private val downloadManager: DownloadManager) {
    suspend fun delete(downloadId: String): HandleDownloadDeleteResult =
        if (downloadManager.delete(downloadId)) {
            HandleDownloadDeleteResult.OK
        } else {
            HandleDownloadDeleteResult.Action(DownloadsAction.HandleDownloadFailedToDelete)
        }
}
