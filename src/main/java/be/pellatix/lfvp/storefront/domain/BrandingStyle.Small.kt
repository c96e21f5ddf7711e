package be.pellatix.lfvp.storefront.domain

import androidx.annotation.ColorInt

/**
 * Unlike Large, the background image is optional while the logo URL is required.
 */
data class Small(
    @ColorInt val backgroundColor: Int,
    val backgroundImageUrl: String?,
    val logoUrl: String,
) : BrandingStyle()
