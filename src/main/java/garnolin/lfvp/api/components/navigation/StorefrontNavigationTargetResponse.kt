/*
 * Serializable NavigationTargetResponse that names a storefront string together with its type.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class StorefrontNavigationTargetResponse(
    val type: String,
    val storefront: String,
) : NavigationTargetResponse
