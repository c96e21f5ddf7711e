/*
 * Immutable value holding one recommendation's display text, image URLs, list membership, tracking
 * data and detail and playback ids.
 */
package be.pellatix.lfvp.videoplayer.recommendations.model

/**
 * Generated equality compares all eleven properties, labels included.
 */
data class Recommendation(
    val backgroundImageUrl: String?,
    val title: String,
    val synopsis: String,
    val isInMyList: Boolean,
    val trackingMetaData: RecommendationTrackingMetaData?,
    val detailId: String,
    val playableId: String,
    val autoPlayAfterSeconds: Int,
    val titleArtImageUrl: String?,
    val labels: List<*>,
    val byline: String?
)
