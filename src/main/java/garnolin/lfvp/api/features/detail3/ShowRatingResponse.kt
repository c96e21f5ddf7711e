/*
 * Serializable show rating that pairs a ShowRatingType value with its text label.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.components.userdata.ShowRatingType
import kotlinx.serialization.Serializable

@Serializable
data class ShowRatingResponse(
    val rating: ShowRatingType,
    val label: String,
)
