package be.pellatix.lfvp.storefront.domain

import androidx.annotation.ColorInt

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
