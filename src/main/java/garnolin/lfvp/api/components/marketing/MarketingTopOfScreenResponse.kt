/*
 * Holds a campaign-linked marketing item with an optional byline and call to action.
 */
package garnolin.lfvp.api.components.marketing

import kotlinx.serialization.Serializable

@Serializable
public data class MarketingTopOfScreenResponse(
    val id: String,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToActionResponse?,
    val campaignId: String,
)
