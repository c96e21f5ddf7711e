/*
 * Holds the data for one top banner teaser: a title, a target and four required image URLs, plus a
 * My List flag and several optional extras.
 */
package be.pellatix.lfvp.storefront.domain

/**
 * The tagline, trailer id, premium logo, editorial byline and title-art URL may be null; the other
 * fields are always present.
 */
data class TopBannerTeaser(
    val title: String,
    val target: Target,
    val tagline: String?,
    val largeImageUrl: String,
    val smartTvImageUrl: String,
    val mediumImageUrl: String,
    val mobileImageUrl: String,
    val trailerId: String?,
    val addedToMyList: Boolean,
    val premiumProductLogo: PremiumProductLogo?,
    val editorialByline: String?,
    val titleArtImageUrl: String?
)
