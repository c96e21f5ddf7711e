/*
 * Label and target of a marketing call-to-action, both required when parsed from JSON.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass
import marketing.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class MarketingCallToActionResponse(
    val label: String,
    val target: MarketingTargetResponse
)
