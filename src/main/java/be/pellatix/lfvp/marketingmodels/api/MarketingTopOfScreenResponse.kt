/*
 * Marketing item shown at the top of a screen, parsed by Moshi; byline and campaignId may be null.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingTopOfScreenResponse(
    val id: String,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToActionResponse,
    val campaignId: String?
)
