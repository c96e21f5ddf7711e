/*
 * Carries the type and id of a Collection marketing target; Moshi generates its adapter, and
 * toString prints the short name instead of the dollar-sign class name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Collection`(
    val type: String,
    val id: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "Collection(type=$type, id=$id)"
}
