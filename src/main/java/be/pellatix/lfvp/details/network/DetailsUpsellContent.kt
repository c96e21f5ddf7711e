/*
 * Upsell content with a required title and two required product lists. Current entries need name,
 * byline and logoUrl, while Needed entries may lack only logoUrl.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailsUpsellContent(
        val title: String,
        val currentProducts: List<Current>,
        val neededProducts: List<Needed>
) {
    @JsonClass(generateAdapter = true)
    data class Needed(
            val name: String,
            val logoUrl: String?,
            val uniqueSellingPoints: List<String>,
            val highlighted: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class Current(
            val name: String,
            val byline: String,
            val logoUrl: String
    )
}
