/*
 * Marketing pop-up parsed from JSON: a title, an image URL and a required primary call to action,
 * plus an optional byline, campaign id and secondary action.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass
import marketing.MarketingResponse

@JsonClass(generateAdapter = true)
data class PopUp(
    override val id: String,
    val type: String,
    override val campaignId: String?,
    val title: String,
    val byline: String?,
    val imageUrl: String,
    val callToAction: MarketingCallToActionResponse,
    val secondaryCallToAction: MarketingCallToActionResponse?
) : MarketingResponse()
