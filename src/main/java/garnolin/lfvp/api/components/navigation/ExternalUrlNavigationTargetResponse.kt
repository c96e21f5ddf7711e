/*
 * Serializable navigation target that holds a type string and an external URL.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ExternalUrlNavigationTargetResponse(
    val type: String,
    val url: String,
) : NavigationTargetResponse
