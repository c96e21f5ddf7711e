/*
 * Models a downloaded item as a sealed hierarchy with two data-class cases, Movie and Episode,
 * which share nine abstract properties. Because the hierarchy is sealed, a `when` over it can
 * cover both cases without an else branch.
 */
package be.pellatix.lfvp.download.domain

sealed class LfvpDownload {
    abstract val id: String
    abstract val assetId: String
    abstract val downloadStatus: DownloadStatus
    abstract val title: String
    abstract val heroImage: String?
    abstract val addedOn: Long
    /**
     * Duration appears both as optional display text and as an optional number, and nothing here
     * keeps the two consistent.
     */
    abstract val durationInMinText: String?
    abstract val assetDuration: Int?
    abstract val playerPosition: Int?

    data class Movie(
        override val id: String,
        override val assetId: String,
        override val downloadStatus: DownloadStatus,
        override val title: String,
        override val heroImage: String?,
        override val addedOn: Long,
        override val durationInMinText: String?,
        override val assetDuration: Int?,
        override val playerPosition: Int?,
    ) : LfvpDownload()

    /**
     * Episode adds its season, its index and its parent program's id, title and image, so episodes
     * can be grouped by programId.
     */
    data class Episode(
        override val id: String,
        override val assetId: String,
        override val downloadStatus: DownloadStatus,
        override val title: String,
        override val heroImage: String?,
        override val addedOn: Long,
        override val durationInMinText: String?,
        override val assetDuration: Int?,
        override val playerPosition: Int?,
        val episodeIndex: Int,
        val episodeSeason: Int,
        val programId: String,
        val programTitle: String,
        val programHeroImage: String?,
    ) : LfvpDownload()
}
