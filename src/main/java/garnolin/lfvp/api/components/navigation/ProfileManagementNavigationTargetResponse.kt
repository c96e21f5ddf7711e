/*
 * Serializable NavigationTargetResponse whose only data is its type string.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ProfileManagementNavigationTargetResponse(
    val type: String,
) : NavigationTargetResponse
