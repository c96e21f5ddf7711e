package be.pellatix.lfvp.uicomponents.teaser.model

/**
 * What a teaser view shows: its title, an image with an optional overlay, and a coming-soon style
 * when the content is not out yet.
 */
data class Teaser(
    val id: String,
    val title: String,
    val image: ImageUrl? = null,
    val comingSoonStyle: TeaserComingSoonStyle? = null,
) {
    data class ImageUrl(val url: String, val overlayUrl: String?)
}
