package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Equality depends only on assetId, so buttons for one asset compare equal.
 */
data class DetailViewStateContentPaneEpisodesEpisodeDownloadButton(
    val assetId: String
) {

    // Prints the short class name "DownloadButton"
    override fun toString(): String = "DownloadButton(assetId=$assetId)"
}
