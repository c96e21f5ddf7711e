/*
 * Lifecycle states of a single download, from not downloaded through progress or waiting, to
 * finished, expired, removing or error.
 */
package be.pellatix.lfvp.download.domain

sealed class DownloadStatus {
    /**
     * Finished may have no expiry timestamp, while Expired keeps only the size.
     */
    data class Finished(val size: Long, val expiryTimestamp: Long?) : DownloadStatus()
    data class Error(val error: DownloadError) : DownloadStatus()
    data class Expired(val size: Long) : DownloadStatus()

    /**
     * `progress` is a fraction from 0 to 1.
     */
    data class Progress(val progress: Float) : DownloadStatus()
    data class WaitingForRequirements(val progress: Float) : DownloadStatus()
    object Removing : DownloadStatus()
    object NotDownloaded : DownloadStatus()
}
