/*
 * Carries only the type field of a MyList marketing target, with a Moshi-generated adapter and a
 * short toString.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$MyList`(
    val type: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "MyList(type=$type)"
}
