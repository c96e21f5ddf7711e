/*
 * Serializable title paired with lists of CurrentProductResponse and NeededProductResponse
 * entries, decoded together as nested objects.
 */
package garnolin.lfvp.api.components.upsell

import kotlinx.serialization.Serializable

@Serializable
data class UpsellResponse(
    val title: String,
    val currentProducts: List<CurrentProductResponse>,
    val neededProducts: List<NeededProductResponse>,
)
