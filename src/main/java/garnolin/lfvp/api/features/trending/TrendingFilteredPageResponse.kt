/*
 * Serializable page that pairs a DetailResponse with its list of trending filtered items.
 */
package garnolin.lfvp.api.features.trending

import kotlinx.serialization.Serializable

@Serializable
data class TrendingFilteredPageResponse(
    val detail: DetailResponse,
    val trendingItems: List<TrendingFilteredItemResponse>
)
