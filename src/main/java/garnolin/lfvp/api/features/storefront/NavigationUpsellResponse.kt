/*
 * Serializable pair of a product name and a URL, both required non-null strings.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class NavigationUpsellResponse(
    val productName: String,
    val url: String,
)
