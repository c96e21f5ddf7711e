/*
 * Serializable navigation target carrying a type, id, name and a seasonIndex that may be null.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DetailNavigationTargetResponse(
    val type: String,
    val id: String,
    val name: String,
    val seasonIndex: Int?,
) : NavigationTargetResponse
