/*
 * Carries the type, id and seoKey of a Live marketing target, all as required strings; Moshi
 * generates its adapter, and toString uses the short name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Live`(
    val type: String,
    val id: String,
    val seoKey: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "Live(type=$type, id=$id, seoKey=$seoKey)"
}
