/*
 * Carries the type, storefront and rowId of a RowDetail marketing target, all as required strings;
 * Moshi generates its adapter, and toString prints the short name rather than the dollar-sign
 * class name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$RowDetail` (
    val type: String,
    val storefront: String,
    val rowId: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "RowDetail(type=$type, storefront=$storefront, rowId=$rowId)"
}
