package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

/**
 * A SMALL style carries a logo and an optional background image; a LARGE one three background
 * images and optional logos.
 */
@JsonClass(generateAdapter = true)
data class BrandingStyleResponse(
    val type: BrandingStyleType,
    val backgroundColor: String,
    val backgroundImageUrl: String?,
    val logoUrl: String?,
    val backgroundSmallImageUrl: String?,
    val backgroundMediumImageUrl: String?,
    val backgroundLargeImageUrl: String?,
    val logoSmallImageUrl: String?,
    val logoMediumImageUrl: String?,
    val logoLargeImageUrl: String?,
    val logoAltText: String?,
)
