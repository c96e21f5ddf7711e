/*
 * Carries only the type field of an Explore marketing target, with a Moshi-generated adapter and a
 * short toString.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Explore`(
    val type: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "Explore(type=$type)"
}
