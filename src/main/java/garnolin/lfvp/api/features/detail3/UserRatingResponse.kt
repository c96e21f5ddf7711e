/*
 * Serializable payload pairing the ratings a user may pick with their current rating, which may be
 * null.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.components.userdata.ShowRatingType
import kotlinx.serialization.Serializable

@Serializable
data class UserRatingResponse(
  val availableRatings: AvailableRatingsResponse,
  val currentRating: ShowRatingType?,
)
