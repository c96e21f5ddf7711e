/*
 * One chapter of a video, with its start time and display fields.
 */
package be.pellatix.lfvp.libs.videoplayerview.viewstate

data class Chapter(
    val key: String,
    val startTimeSeconds: Double,
    val formattedStartTime: String,
    val title: String,
    val thumbnailImageUrl: String?
)
