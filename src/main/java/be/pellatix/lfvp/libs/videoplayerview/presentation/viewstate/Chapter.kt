/*
 * Describes one chapter: key, start in seconds plus display text, title, optional thumbnail.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.viewstate

data class Chapter(
    val key: String,
    val startTimeSeconds: Double,
    val formattedStartTime: String,
    val title: String,
    val thumbnailImageUrl: String?,
)
