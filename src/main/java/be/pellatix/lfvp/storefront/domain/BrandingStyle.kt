package be.pellatix.lfvp.storefront.domain

import androidx.annotation.ColorInt

/**
 * The branding a swimlane carries: a large one with background images, or a small one with a logo.
 */
sealed class BrandingStyle {

    /**
     * Background images come in three required sizes; logo URLs and alt text may be null.
     */
    data class Large(
        @ColorInt val backgroundColor: Int,
        val backgroundSmallImageUrl: String,
        val backgroundMediumImageUrl: String,
        val backgroundLargeImageUrl: String,
        val logoSmallImageUrl: String?,
        val logoMediumImageUrl: String?,
        val logoLargeImageUrl: String?,
        val logoAltText: String?,
    ) : BrandingStyle()

    /**
     * Unlike Large, the background image is optional while the logo URL is required.
     */
    data class Small(
        @ColorInt val backgroundColor: Int,
        val backgroundImageUrl: String?,
        val logoUrl: String,
    ) : BrandingStyle()
}
