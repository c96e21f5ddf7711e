/*
 * Points one download's subtitle in a given language to its fileUrl.
 */
package be.pellatix.lfvp.download.domain.db

data class DownloadedSubtitleEntity(
    val downloadId: String,
    val language: String,
    val fileUrl: String,
)
