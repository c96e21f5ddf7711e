/*
 * Holds a pop-up marketing overlay, read and written by kotlinx.serialization as one
 * MarketingOverlayResponse variant.
 */
package garnolin.lfvp.api.components.marketing

import kotlinx.serialization.Serializable

/**
 * Only byline and the secondary call to action may be null.
 */
@Serializable
data class PopUpOverlayResponse(
  val type: String,
  val id: String,
  val campaignId: String,
  val title: String,
  val byline: String?,
  val imageUrl: String,
  val callToAction: MarketingCallToActionResponse,
  val secondaryCallToAction: MarketingCallToActionResponse?,
) : MarketingOverlayResponse
