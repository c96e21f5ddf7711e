/*
 * Serializable navigation target carrying a type, an id and a seoKey.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LiveNavigationTargetResponse(
  val type: String,
  val id: String,
  val seoKey: String,
) : NavigationTargetResponse
