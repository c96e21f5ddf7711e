/*
 * Holds an availability label and whether it is emphasized, parsed by Moshi.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingDetailAvailabilityResponse(
    val label: String,
    val emphasized: Boolean
)
