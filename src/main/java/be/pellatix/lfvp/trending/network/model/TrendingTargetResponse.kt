/*
 * Carries the id, type and asset type of a trending target, parsed by Moshi.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingTargetResponse(
    val id: String,
    val type: String,
    val assetType: String
)
