/*
 * Marketing toast parsed from JSON, carrying an id, type, optional campaign id and message text.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass
import marketing.MarketingResponse

@JsonClass(generateAdapter = true)
data class Toast(
    override val id: String,
    val type: String,
    override val campaignId: String?,
    val message: String
) : MarketingResponse()
