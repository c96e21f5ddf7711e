/*
 * Serializable navigation target that names a collection by its type and id strings.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CollectionNavigationTargetResponse(
    val type: String,
    val id: String,
) : NavigationTargetResponse
