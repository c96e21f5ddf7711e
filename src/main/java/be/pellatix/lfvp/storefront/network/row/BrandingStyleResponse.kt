package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import ng.BrandingModel
import oi.LargeBrandingModel
import oi.SmallBrandingModel
import vi.BrandingSize
import vi.BrandingStyle

/**
 * Holder of the branding style network responses.
 */
object BrandingStyleResponse {

    /**
     * Network response for the large branding style.
     *
     * @param backgroundColor Background color.
     * @param backgroundSmallImageUrl URL for the small background image.
     * @param backgroundMediumImageUrl URL for the medium background image.
     * @param backgroundLargeImageUrl URL for the large background image.
     * @param logoSmallImageUrl URL for the small logo.
     * @param logoMediumImageUrl URL for the medium logo.
     * @param logoLargeImageUrl URL for the large logo.
     * @param logoAltText Alternative text for the logo.
     */
    @JsonClass(generateAdapter = true)
    data class Large(
        val backgroundColor: String,
        val backgroundSmallImageUrl: String,
        val backgroundMediumImageUrl: String,
        val backgroundLargeImageUrl: String,
        val logoSmallImageUrl: String?,
        val logoMediumImageUrl: String?,
        val logoLargeImageUrl: String?,
        val logoAltText: String?
    ) : BrandingStyle(size = BrandingSize.LARGE) {

        /**
         * Copies all eight fields unchanged into a LargeBrandingModel. The four background fields
         * are always present, while the logo URLs and alt text can be null, and null is passed
         * through as-is.
         */
        override fun toModel(): BrandingModel {
            return LargeBrandingModel(
                backgroundColor = backgroundColor,
                backgroundSmallImageUrl = backgroundSmallImageUrl,
                backgroundMediumImageUrl = backgroundMediumImageUrl,
                backgroundLargeImageUrl = backgroundLargeImageUrl,
                logoSmallImageUrl = logoSmallImageUrl,
                logoMediumImageUrl = logoMediumImageUrl,
                logoLargeImageUrl = logoLargeImageUrl,
                logoAltText = logoAltText,
            )
        }
    }

    /**
     * Network response for the small branding style.
     *
     * @param backgroundColor Background color.
     * @param backgroundImageUrl URL for the background image.
     * @param logoUrl URL for the logo.
     */
    @JsonClass(generateAdapter = true)
    data class Small(
        val backgroundColor: String,
        val backgroundImageUrl: String?,
        val logoUrl: String,
    ) : BrandingStyle(size = BrandingSize.SMALL) {

        /**
         * Only backgroundImageUrl can be null here, and it is passed through as null.
         * backgroundColor and logoUrl are non-null by type, so a payload missing either fails to
         * parse before this model is ever built.
         */
        override fun toModel(): BrandingModel {
            return SmallBrandingModel(
                backgroundColor = backgroundColor,
                backgroundImageUrl = backgroundImageUrl,
                logoUrl = logoUrl
            )
        }
    }
}
