/*
 * Carries one storefront teaser: required title, detail id and labels, plus optional images,
 * coming-soon, trailer and logo data.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.components.defaultteaser.ComingSoonResponse
import kotlinx.serialization.Serializable

/**
 * Without defaults, default Json settings require every key, nullable ones included.
 */
@Serializable
data class SwimlaneTeaserResponse(
    val title: String,
    val titleArtImageUrl: String?,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoonResponse?,
    val description: String?,
    val trailerId: String?,
    val heroImageUrl: String?,
    val labels: List<String>,
    val premiumProductLogo: PremiumProductLogoResponse?,
    val editorialByline: String?,
)
