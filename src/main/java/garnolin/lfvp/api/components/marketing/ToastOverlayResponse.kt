/*
 * Holds a toast marketing overlay, a single text message tied to a campaign.
 */
package garnolin.lfvp.api.components.marketing

import kotlinx.serialization.Serializable

@Serializable
data class ToastOverlayResponse(
  val type: String,
  val id: String,
  val campaignId: String,
  val message: String,
) : MarketingOverlayResponse
