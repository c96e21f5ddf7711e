package be.pellatix.lfvp.download.domain

import androidx.work.Data

sealed class DownloadStatus {
    /**
     * `expiryTimestamp` is null when the download carries no expiry.
     */
    data class Finished(val size: Long, val expiryTimestamp: Long?) : DownloadStatus()
    data class Error(val error: Data.Companion) : DownloadStatus()
    data class Expired(val size: Long) : DownloadStatus()
}
