/*
 * Carries the type and parentId of a TrendingDetail marketing target as required strings; Moshi
 * generates its adapter, and toString prints the short name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$TrendingDetail`(
    val type: String,
    val parentId: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "TrendingDetail(type=$type, parentId=$parentId)"
}
