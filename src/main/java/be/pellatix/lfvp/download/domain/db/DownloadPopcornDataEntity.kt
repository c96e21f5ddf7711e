/*
 * Keyed by a required videoId; titles, types, programId and butterDownloadId may be null.
 */
package be.pellatix.lfvp.download.domain.db

data class DownloadPopcornDataEntity(
    val videoId: String,
    val videoType: String?,
    val videoTitle: String?,
    val programId: String?,
    val programTitle: String?,
    val butterDownloadId: String?,
)
