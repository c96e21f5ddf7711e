/*
 * Inputs for starting a download, either an episode, which carries its program and season, or a
 * movie; the duration in seconds may be null in both.
 */
package be.pellatix.lfvp.download.domain

sealed interface DownloadParameters {
    data class Episode(
        val programId: String,
        val seasonIndex: Int,
        val programTitle: String,
        val programImageUrl: String?,
        val episodeId: String,
        val episodeTitle: String,
        val episodeImageUrl: String?,
        val durationSeconds: Int?,
        val episodeIndex: Int
    ) : DownloadParameters

    data class Movie(
        val id: String,
        val title: String,
        val imageUrl: String?,
        val durationSeconds: Int?
    ) : DownloadParameters
}
