/*
 * Serializable record of a marketing item: the id, title, call to action and campaign id are
 * required, and only the byline may be null.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.components.marketing.MarketingCallToActionResponse

import kotlinx.serialization.Serializable

@Serializable
data class MarketingTopOfScreenResponse(
    val id: String,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToActionResponse,
    val campaignId: String,
)
