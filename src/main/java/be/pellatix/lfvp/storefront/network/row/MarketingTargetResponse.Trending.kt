/*
 * Carries only the type field of a Trending marketing target, with a Moshi-generated adapter and a
 * short toString.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Trending`(
    val type: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "Trending(type=$type)"
}
