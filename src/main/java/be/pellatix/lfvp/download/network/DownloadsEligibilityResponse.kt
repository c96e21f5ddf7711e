/*
 * Declares the download eligibility reply: whether downloading is allowed, plus an optional upsell
 * holding a title, the products already held and the products needed.
 */
package be.pellatix.lfvp.download.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadsEligibilityResponse(
    val downloadAllowed: Boolean,
    val upsell: Upsell?,
) {
    @JsonClass(generateAdapter = true)
    data class Upsell(
        val title: String,
        val currentProducts: List<Current>,
        val neededProducts: List<Needed>
    ) {
        @JsonClass(generateAdapter = true)
        data class Current(
            val name: String,
            val byline: String,
            val logoUrl: String
        )

        /**
         * logoUrl is the only nullable field in these classes, so it may be null or absent in the
         * JSON.
         */
        @JsonClass(generateAdapter = true)
        data class Needed(
            val name: String,
            val logoUrl: String?,
            val uniqueSellingPoints : List<String>,
            val highlighted: Boolean
        )
    }
}
