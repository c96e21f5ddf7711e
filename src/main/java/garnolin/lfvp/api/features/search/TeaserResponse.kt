package garnolin.lfvp.api.features.search

import kotlinx.serialization.Serializable

/**
 * A response object for teasers.
 *
 * @property [title] The title for the teaser.
 * @property [detailId] The detail id for the teaser.
 * @property [genre] The genre for the teaser.
 * @property [imageUrl] The (possibly optional) image URL for the teaser.
 * @property [overlayImageUrl] The (possibly optional) overlay image for the teaser.
 * @property [comingSoon] (Optional) data for coming soon teaser.
 */
@Serializable
data class TeaserResponse(
    val title: String,
    val detailId: String,
    val genre: String?,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoonResponse?,
)
