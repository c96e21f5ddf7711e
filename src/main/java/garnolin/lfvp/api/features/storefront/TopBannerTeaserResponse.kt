/*
 * Holds one top banner teaser decoded with kotlinx.serialization: its title, click target, image
 * URLs for each device size, and optional extras.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Only the trailer id, logo, bylines and title art may be null.
 */
@Serializable
data class TopBannerTeaserResponse(
    val title: String,
    val target: BannerTargetResponse,
    val largeImageUrl: String,
    val mediumImageUrl: String,
    val mobileImageUrl: String,
    val mobileCompressedImageUrl: String,
    val smartTvImageUrl: String,
    val trailerId: String?,
    val addedToMyList: Boolean,
    val premiumProductLogo: PremiumProductLogoResponse?,
    val editorialByline: String?,
    val titleArtImageUrl: String?,
    val byline: String?,
)
