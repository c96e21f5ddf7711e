/*
 * Holds a branded swimlane's colours and images in two variants, told apart by matching on the
 * sealed class.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.annotation.ColorInt

/**
 * The branding a swimlane draws behind its teasers, copied from the domain branding style.
 */
sealed class SwimlaneBranding {

    /**
     * One logo and an optional background image.
     */
    data class Small(
        @ColorInt val backgroundColor: Int,
        val backgroundImageUrl: String?,
        val logoUrl: String,
    ) : SwimlaneBranding()

    /**
     * Backgrounds for three sizes are required; the logos and their alt text may each be null.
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
    ) : SwimlaneBranding()
}
