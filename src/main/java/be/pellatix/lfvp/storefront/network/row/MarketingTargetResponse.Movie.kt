/*
 * Carries the type, id and name of a Movie marketing target as required strings, with a
 * Moshi-generated adapter and a toString that uses the short name.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import vi.MarketingTargetResponse

@JsonClass(generateAdapter = true)
data class `MarketingTargetResponse$Movie`(
    val type: String,
    val id: String,
    val name: String,
) : MarketingTargetResponse() {
    override fun toString(): String = "Movie(type=$type, id=$id, name=$name)"
}
