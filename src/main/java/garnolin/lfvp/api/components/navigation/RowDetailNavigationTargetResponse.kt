/*
 * Serializable NavigationTargetResponse that names a row by storefront and rowId strings.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RowDetailNavigationTargetResponse(
    val type: String,
    val storefront: String,
    val rowId: String,
) : NavigationTargetResponse
