package be.pellatix.lfvp.detail.presentation.viewstate

import be.pellatix.lfvp.detail.domain.Detail

/**
 * labels is a mutable ArrayList, so changing it later alters equality and hashing. Equality covers
 * every property, so two episodes with one id can differ.
 */
data class DetailViewStateContentPaneEpisodesEpisode(
    val id: String,
    val title: String,
    val description: String?,
    val thumbnail: DetailViewStateContentPaneEpisodesEpisodeThumbnail,
    val labels: ArrayList<Any>,
    val isBlocked: Boolean,
    val domain: Detail.Season.Episode,
    val badge: Detail.Badge?,
    val downloadButton: DetailViewStateContentPaneEpisodesEpisodeDownloadButton?,
) {

    // Prints the short class name "Episode"
    override fun toString(): String =
        "Episode(id=$id, title=$title, description=$description, thumbnail=$thumbnail, labels=$labels, " +
            "isBlocked=$isBlocked, domain=$domain, badge=$badge, downloadButton=$downloadButton)"
}
