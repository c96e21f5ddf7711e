package be.pellatix.lfvp.download.domain

import androidx.work.Data

/**
 * Data.Companion has one instance, so equality and hashCode depend only on downloadId.
 */
data class `DownloadsAction$HandleError`(val downloadId: String, val downloadError: Data.Companion) : DownloadsAction() {
    override fun toString(): String = "HandleError(downloadId=$downloadId, downloadError=$downloadError)"
}
