/*
 * Shapes of the trending endpoints' JSON, parsed by Moshi through generated adapters. A nullable
 * field may be absent or null, while a missing non-null field makes parsing fail. The filtered
 * page carries one detail for all its items, whereas each feed item carries its own.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelResponse(
    val label: String,
    val emphasized: Boolean,
)

@JsonClass(generateAdapter = true)
data class TrendingItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playableId: String,
    val detail: TrendingDetailResponse,
)

@JsonClass(generateAdapter = true)
data class TrendingMetaResponse(
    val provider: String,
    val requestId: String?,
    val abGroup: String?,
)

@JsonClass(generateAdapter = true)
data class TrendingFilteredItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playableId: String,
)

@JsonClass(generateAdapter = true)
data class TrendingFilteredPageResponse(
    val detail: TrendingDetailResponse,
    val trendingItems: List<TrendingFilteredItemResponse>,
)
