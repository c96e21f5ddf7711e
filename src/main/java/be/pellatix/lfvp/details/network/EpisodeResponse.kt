package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/**
 * One episode of the selected season. A missing playerPositionSeconds, userProgressPercentage or
 * labels key falls back to its default; blockingOverlayId names one of the detail's
 * referencedOverlays.
 */
@JsonClass(generateAdapter = true)
data class EpisodeResponse(
    val id: String,
    val name: String,
    val description: String?,
    val index: Int,
    val playerPositionSeconds: Long = 0,
    val durationSeconds: Int?,
    val userProgressPercentage: Int = 0,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val doneWatching: Boolean?,
    val downloadAllowed: Boolean,
    val labels: List<LabelResponse> = emptyList(),
    val blockingOverlayId: String?,
)
