/*
 * Serializable navigation target pairing a type string with a parent id.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TrendingDetailNavigationTargetResponse(
    val type: String,
    val parentId: String,
) : NavigationTargetResponse
