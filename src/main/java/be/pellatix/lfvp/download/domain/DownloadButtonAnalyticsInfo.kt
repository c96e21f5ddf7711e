package be.pellatix.lfvp.download.domain

/**
 * The ids a download button reports with its analytics events: the video, and the program or
 * movie it belongs to.
 */
data class DownloadButtonAnalyticsInfo(
    val videoId: String,
    val programId: String?,
    val movieId: String?,
)
