/*
 * Serializable record of a name, nullable logo URL, selling-point strings and a highlighted flag.
 */
package garnolin.lfvp.api.components.upsell

import kotlinx.serialization.Serializable

@Serializable
data class NeededProductResponse(
    val name: String,
    val logoUrl: String?,
    val uniqueSellingPoints: List<String>,
    val highlighted: Boolean,
)
