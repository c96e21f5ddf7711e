/*
 * Serializable navigation target that carries only a type string and no identifier.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ExploreNavigationTargetResponse(
    val type: String,
) : NavigationTargetResponse
