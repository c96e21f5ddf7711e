/*
 * Serializable trending entry with a required title and playable id, and a nullable image URL.
 */
package garnolin.lfvp.api.features.trending

import kotlinx.serialization.Serializable

@Serializable
data class TrendingFilteredItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playableId: String
)
