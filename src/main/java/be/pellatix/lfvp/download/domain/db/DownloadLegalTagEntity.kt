/*
 * Pairs a legal tag with a downloadId; equal pairs collapse in sets.
 */
package be.pellatix.lfvp.download.domain.db

data class DownloadLegalTagEntity(
    val downloadId: String,
    val legalTag: String,
)
