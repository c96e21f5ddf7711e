/*
 * Serializable record for one storefront tile: a title, the navigation target it opens, and plain
 * and hover image URLs.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.components.navigation.NavigationTargetResponse
import kotlinx.serialization.Serializable

@Serializable
data class SpringboardTileResponse(
    val title: String,
    val target: NavigationTargetResponse,
    val imageUrl: String,
    val hoverImageUrl: String,
)
