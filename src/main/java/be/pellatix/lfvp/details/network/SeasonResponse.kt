package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** The selected season with its episodes and the banners shown between them. */
@JsonClass(generateAdapter = true)
data class SeasonResponse(
    val episodes: List<EpisodeResponse> = emptyList(),
    val index: Int = 0,
    val upsellBanner: UpsellBannerResponse?,
    val duplicateContentBanner: DuplicateContentBannerResponse?,
)
