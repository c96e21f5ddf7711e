/*
 * Carries the type and storefront of a Storefront marketing target; Moshi generates its adapter,
 * and toString prints the short name, not the dollar-sign class name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Storefront`(
    val type: String,
    val storefront: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "Storefront(type=$type, storefront=$storefront)"
}
