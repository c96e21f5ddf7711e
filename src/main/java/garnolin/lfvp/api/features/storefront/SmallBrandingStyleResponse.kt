/*
 * Serializable branding style with a required background color and logo URL, plus an optional
 * background image and logo alt text.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class SmallBrandingStyleResponse(
  override val type: BrandingStyleType,
  val backgroundColor: String,
  val backgroundImageUrl: String?,
  val logoUrl: String,
  val logoAltText: String?,
) :
  BrandingStyleResponse
