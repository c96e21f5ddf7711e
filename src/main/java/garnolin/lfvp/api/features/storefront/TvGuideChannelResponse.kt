/*
 * Serializable TV guide channel: id, logo URL, title, day list and active day index.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class TvGuideChannelResponse(
    val id: String,
    val logoUrl: String,
    val activeDayIndex: Int,
    val days: List<DayResponse>,
    val title: String,
)
