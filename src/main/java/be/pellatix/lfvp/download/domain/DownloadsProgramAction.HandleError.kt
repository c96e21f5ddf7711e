package be.pellatix.lfvp.download.domain

import androidx.work.Data

/**
 * downloadError has one possible value, so equality rests on downloadId alone.
 */
data class `DownloadsProgramAction$HandleError`(
    val downloadId: String,
    val downloadError: Data.Companion
) : DownloadsProgramAction() {
    override fun toString(): String = "HandleError(downloadId=$downloadId, downloadError=$downloadError)"
}
