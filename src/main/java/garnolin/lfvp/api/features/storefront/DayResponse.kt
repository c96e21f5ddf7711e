/*
 * Serializable day payload pairing a date label with teasers and an active-teaser index.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class DayResponse(
    val dateLabel: DayLabelResponse,
    val activeTeaserIndex: Int,
    val teasers: List<DayTeaserResponse>,
)
