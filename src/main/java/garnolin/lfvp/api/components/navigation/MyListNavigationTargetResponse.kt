/*
 * Serializable navigation target holding a type and a myPurchasesTab flag.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MyListNavigationTargetResponse(
  val type: String,
  val myPurchasesTab: Boolean,
) : NavigationTargetResponse
