/*
 * Serializable answer saying whether downloading is allowed, with an optional upsell payload
 * alongside it.
 */
package garnolin.lfvp.api.features.download

import garnolin.lfvp.api.components.upsell.UpsellResponse
import kotlinx.serialization.Serializable

@Serializable
data class DownloadsEligibilityResponse(
  val downloadAllowed: Boolean,
  val upsell: UpsellResponse?,
)
