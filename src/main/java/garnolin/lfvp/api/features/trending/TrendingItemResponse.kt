/*
 * Holds one serializable trending entry: title, optional image, playable id and nested detail.
 */
package garnolin.lfvp.api.features.trending

import kotlinx.serialization.Serializable

@Serializable
data class TrendingItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playableId: String,
    val detail: DetailResponse,
)
