/*
 * Pairs a subtitle language with the location of its file.
 */
package net.pellatix.popcorn.download.domain

data class DownloadedSubtitle(
    val language: String,
    val fileUrl: String
)
