/*
 * Serializable NavigationTargetResponse that holds a type string and no other destination data.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SettingsNavigationTargetResponse(
    val type: String,
) : NavigationTargetResponse
