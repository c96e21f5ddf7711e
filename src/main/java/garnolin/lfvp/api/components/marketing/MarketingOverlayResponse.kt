/*
 * The concrete subtype of a marketing overlay is chosen by MarketingOverlayResponseSerializer, and
 * one subtype is an object without fields.
 */
package garnolin.lfvp.api.components.marketing

import kotlinx.serialization.Serializable

@Serializable(with = MarketingOverlayResponseSerializer::class)
interface MarketingOverlayResponse

@Serializable
data object MarketingOverlayResponseUnknown : MarketingOverlayResponse
