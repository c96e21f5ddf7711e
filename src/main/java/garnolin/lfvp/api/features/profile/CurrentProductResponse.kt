/*
 * Serializable payload describing a product: name, byline, logo URL and selling-point strings.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class CurrentProductResponse(
    val name: String,
    val byline: String,
    val logoUrl: String,
    val uniqueSellingPoints: List<String>
)
