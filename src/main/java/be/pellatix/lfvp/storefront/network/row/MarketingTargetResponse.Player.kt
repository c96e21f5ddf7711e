/*
 * Carries the type and id of a Player marketing target; Moshi generates its adapter, and toString
 * prints the short name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Player`(
    val type: String,
    val id: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "Player(type=$type, id=$id)"
}
