/*
 * Moshi-generated adapters read the explore response into these classes: a list of rows, each with
 * genre links or teasers, plus request metadata. Any property that is not nullable and has no
 * default must be present in the JSON, or parsing throws.
 */
package be.pellatix.lfvp.explore.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreApiResponse(
    val rows: List<ExploreRowApiResponse>,
    val metaData: ExploreMetaDataApiResponse?,
)

@JsonClass(generateAdapter = true)
data class ExploreMetaDataApiResponse(
    val requestId: String?,
    val abGroup: String?,
)

/**
 * A row without a type is skipped when the page is mapped to the domain model.
 */
@JsonClass(generateAdapter = true)
data class ExploreRowApiResponse(
    val title: String?,
    val type: String?,
    val links: List<ExploreLinkResponse>?,
    val teasers: List<ExploreTeaserResponse>?,
    val metaProvider: String?,
    val metaResultType: String?,
)

@JsonClass(generateAdapter = true)
data class ExploreLinkResponse(
    val id: String,
    val name: String,
)

@JsonClass(generateAdapter = true)
data class ExploreTeaserResponse(
    val title: String,
    val detailId: String,
    val imageUrl: String? = null,
    val overlayImageUrl: String? = null,
    val comingSoon: ExploreComingSoonResponse? = null,
)

@JsonClass(generateAdapter = true)
data class ExploreComingSoonResponse(
    val fromLabel: String,
    val topLabel: String? = null,
)
