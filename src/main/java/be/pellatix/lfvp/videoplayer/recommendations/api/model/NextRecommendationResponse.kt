/*
 * Holds one next-item recommendation read from JSON: required playable, detail and autoplay-delay
 * fields, plus optional display, list-state, tracking and label fields.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NextRecommendationResponse(
    val name: String? = null,
    val description: String? = null,
    val addedToMyList: Boolean = false,
    val backgroundImageUrl: String? = null,
    val playableId: String,
    val detailId: String,
    val meta: TrackingMetaDataResponse? = null,
    val autoPlayAfterSeconds: Int,
    val titleArtImageUrl: String?,
    val labels: List<String> = emptyList(),
)
