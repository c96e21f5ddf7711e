package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

/**
 * The single teaser of a top or mid banner. Every image URL is required.
 */
@JsonClass(generateAdapter = true)
data class BannerTeaserResponse(
    val title: String,
    val target: BannerTargetResponse,
    val tagline: String?,
    val largeImageUrl: String,
    val smartTvImageUrl: String,
    val mediumImageUrl: String,
    val mobileImageUrl: String,
    val trailerId: String?,
    val addedToMyList: Boolean,
    val premiumProductLogo: PremiumProductLogoResponse?,
    val editorialByline: String?,
    val titleArtImageUrl: String?,
)

/**
 * A banner opens a live channel ("LIVE", with seoKey) or a detail ("DETAIL", with name).
 */
@JsonClass(generateAdapter = true)
data class BannerTargetResponse(
    val type: String,
    val id: String,
    val name: String?,
    val seoKey: String?,
    val seasonIndex: Int?,
)
