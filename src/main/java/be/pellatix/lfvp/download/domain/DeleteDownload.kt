package be.pellatix.lfvp.download.domain

/**
 * Deletes a download through its manager; the click handlers call the manager's delete.
 */
class DeleteDownload(@JvmField val downloadManager: DownloadManager)
