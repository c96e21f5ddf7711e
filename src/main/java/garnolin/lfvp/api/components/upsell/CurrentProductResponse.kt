/*
 * Serializable record of a name, byline and logo URL, each required and non-null.
 */
package garnolin.lfvp.api.components.upsell

import kotlinx.serialization.Serializable

@Serializable
data class CurrentProductResponse(
    val name: String,
    val byline: String,
    val logoUrl: String,
)
