/*
 * Serializable record of a recommended item: its playable and detail ids, tracking metadata,
 * labels, list status and auto-play delay in seconds.
 */
package garnolin.lfvp.api.features.video

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings decoding fails if any field is
 * missing, nullable ones included.
 */
@Serializable
data class NextRecommendationResponse(
    val name: String,
    val description: String?,
    val editorialByline: String?,
    val addedToMyList: Boolean,
    val backgroundImageUrl: String?,
    val playableId: String,
    val detailId: String,
    val meta: TrackingMetaDataResponse,
    val autoPlayAfterSeconds: Int,
    val titleArtImageUrl: String?,
    val labels: List<String>,
)
