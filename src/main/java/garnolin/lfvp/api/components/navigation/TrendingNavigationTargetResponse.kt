/*
 * Serializable navigation target that holds only a type string.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TrendingNavigationTargetResponse(
    val type: String,
) : NavigationTargetResponse
