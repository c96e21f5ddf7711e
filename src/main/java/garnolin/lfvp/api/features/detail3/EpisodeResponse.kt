/*
 * Models one episode's listing, progress, duration, download permission, overlay and badge data,
 * converted to and from serialized form by kotlinx.serialization.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

/**
 * No field has a default, so under default Json settings each key must appear when decoding;
 * nullable ones may hold null.
 */
@Serializable
data class EpisodeResponse(
    val id: String,
    val title: String,
    val description: String?,
    val index: Int,
    val imageUrl: String?,
    val userProgressPercentage: Int,
    val durationSeconds: Int?,
    val downloadAllowed: Boolean,
    val overlayImageUrl: String?,
    val labels: List<String>,
    val blockingOverlayId: String?,
    val badge: BadgeResponse?
)
