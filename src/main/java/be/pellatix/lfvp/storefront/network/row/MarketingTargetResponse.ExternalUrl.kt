/*
 * Carries the type and url of an ExternalUrl marketing target; Moshi generates its adapter, and
 * toString prints the short name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$ExternalUrl`(
    val type: String,
    val url: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "ExternalUrl(type=$type, url=$url)"
}
