/*
 * Serializable navigation target holding a type and an id string.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PlayerNavigationTargetResponse(
  val type: String,
  val id: String,
) : NavigationTargetResponse
