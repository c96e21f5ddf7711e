/*
 * Serializable teaser label holding display text and a flag marking it emphasized.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class DayTeaserLabelResponse(
    val text: String,
    val emphasized: Boolean,
)
