/*
 * Carries a large branding style as a serializable record: the background colour and its small,
 * medium and large image URLs are required, while the logo URLs and alt text may be null.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class LargeBrandingStyleResponse(
    override val type: BrandingStyleType,
    val backgroundColor: String,
    val backgroundSmallImageUrl: String,
    val backgroundMediumImageUrl: String,
    val backgroundLargeImageUrl: String,
    val logoSmallImageUrl: String?,
    val logoMediumImageUrl: String?,
    val logoLargeImageUrl: String?,
    val logoAltText: String?
) : BrandingStyleResponse
