/*
 * Carries the type, id, name and an optional seasonIndex of a Program marketing target; only
 * seasonIndex may be null, Moshi generates the adapter, and toString prints the short name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Program` (
    val type: String,
    val id: String,
    val seasonIndex: Int?,
    val name: String
) : MarketingTargetResponse() {
    override fun toString(): String = "Program(type=$type, id=$id, seasonIndex=$seasonIndex, name=$name)"
}
