package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Continue watching teaser.
 */
@Serializable
data class ContinueWatchingTeaserResponse(
    val title: String,
    val titleArtImageUrl: String?,
    val playableId: String,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val userProgressPercentage: Int,
    val seasonLabel: ContinueWatchingSeasonLabelResponse?,
    val availabilityLabel: String?,
    val blockingOverlayId: String?,
    val description: String?,
    val trailerId: String?,
    val heroImageUrl: String?,
    val labels: List<String>,
    val premiumProductLogo: PremiumProductLogoResponse?,
    val editorialByline: String?,
)
