package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Nothing here limits progress to a range. Null and any Float are accepted as given.
 */
data class DetailViewStateContentPaneEpisodesEpisodeThumbnail(
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val progress: Float?,
    val showPlayIcon: Boolean,
) {

    // Prints the short class name "Thumbnail"
    override fun toString(): String =
        "Thumbnail(imageUrl=$imageUrl, overlayImageUrl=$overlayImageUrl, progress=$progress, " +
            "showPlayIcon=$showPlayIcon)"
}
