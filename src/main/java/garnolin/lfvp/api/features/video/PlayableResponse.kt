/*
 * Holds the serializable data for one playable video item: titles, images, resume position in
 * seconds, player token, the next item and when it becomes available.
 */
package garnolin.lfvp.api.features.video

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * With no default values, every field, including the nullable ones, must be present when decoding
 * with default settings.
 */
@Serializable
data class PlayableResponse(
    val id: String,
    val title: String,
    val subtitle: String?,
    val posterImageUrl: String?,
    val playerPositionSeconds: Int,
    val nextPlayable: NextPlayableResponse?,
    val playerToken: String?,
    val detailId: String,
    val detailTitle: String,
    val savePlayerPosition: Boolean,
    val titleTeaserImageUrl: String?,
    val availableFrom: Instant,
)
