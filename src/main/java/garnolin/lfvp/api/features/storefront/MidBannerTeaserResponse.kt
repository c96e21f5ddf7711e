/*
 * Holds one mid-page banner teaser decoded by kotlinx.serialization, with a link target,
 * per-device image URLs and optional tagline, trailer and premium logo.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * The target is decoded by BannerTargetResponseSerializer instead of a generated serializer.
 */
@Serializable
data class MidBannerTeaserResponse(
    val title: String,
    @Serializable(with = BannerTargetResponseSerializer::class)
    val target: BannerTargetResponse,
    val tagline: String?,
    val largeImageUrl: String,
    val mediumImageUrl: String,
    val mobileImageUrl: String,
    val mobileCompressedImageUrl: String,
    val smartTvImageUrl: String,
    val trailerId: String?,
    val addedToMyList: Boolean,
    val premiumProductLogo: PremiumProductLogoResponse?,
)
