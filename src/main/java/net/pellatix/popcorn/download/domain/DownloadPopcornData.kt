/*
 * Plain value holder for a downloaded video's identifiers, titles and legal tags.
 */
package net.pellatix.popcorn.download.domain

data class DownloadPopcornData(
    val videoId: String,
    val videoType: String?,
    val videoTitle: String?,
    val programId: String?,
    val programTitle: String?,
    val legalTags: Set<String>,
    val butterDownloadId: String?
)
