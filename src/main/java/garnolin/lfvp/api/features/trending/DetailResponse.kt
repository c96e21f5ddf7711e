/*
 * Holds detail data decoded by kotlinx.serialization; no property has a default, and only the
 * nullable ones accept a JSON null.
 */
package garnolin.lfvp.api.features.trending

import kotlinx.serialization.Serializable

@Serializable
data class DetailResponse(
    val title: String,
    val id: String,
    val addedToMyList: Boolean,
    val avatarImageUrl: String?,
    val numberOfItems: Int,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: String?,
    val description: String?,
    val backgroundImageUrl: String?,
    val labels: List<String>
)
