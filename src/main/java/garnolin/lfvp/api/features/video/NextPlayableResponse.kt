/*
 * Serializable record of a playable's id and title, with optional subtitle, description and image
 * URL.
 */
package garnolin.lfvp.api.features.video

import kotlinx.serialization.Serializable

@Serializable
data class NextPlayableResponse(
    val id: String,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
)
