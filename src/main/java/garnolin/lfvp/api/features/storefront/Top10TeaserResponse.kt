/*
 * Holds one top-ten teaser entry for kotlinx.serialization: optional images, trailer and byline, a
 * label list and an added-to-list flag.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class Top10TeaserResponse(
    val title: String,
    val titleArtImageUrl: String?,
    val detailId: String,
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val portraitOverlayImageUrl: String?,
    val description: String?,
    val trailerId: String?,
    val heroImageUrl: String?,
    val labels: List<String>,
    val premiumProductLogo: PremiumProductLogoResponse?,
    val addedToMyList: Boolean,
    val editorialByline: String?
)
