/*
 * Data for a mid-banner teaser: four required image URLs, a target, and an optional tagline,
 * trailer and premium logo.
 */
package be.pellatix.lfvp.storefront.domain

data class MidBannerTeaser(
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
)
