/*
 * Models a downloaded item as either an episode or a movie. Position, duration in seconds and
 * asset id sit on the base type, so callers can read them without matching on the subtype.
 */
package be.pellatix.lfvp.download.domain

sealed class DownloadInfo {
    abstract val playerPositionSeconds: Int
    abstract val durationSeconds: Int
    abstract val assetId: String
    /**
     * Episode adds its season, its index and the details of its parent program.
     */
    data class Episode(
        override val assetId: String,
        val title: String,
        val heroImage: String?,
        val duration: String?,
        override val playerPositionSeconds: Int,
        override val durationSeconds: Int,
        val episodeIndex: Int,
        val episodeSeason: Int,
        val programId: String,
        val programTitle: String,
        val programHeroImage: String?,
    ) : DownloadInfo()

    data class Movie(
        override val playerPositionSeconds: Int,
        override val durationSeconds: Int,
        override val assetId: String,
        val title: String,
        val heroImage: String?,
        val duration: String?,
    ) : DownloadInfo()
}
