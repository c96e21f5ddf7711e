/*
 * The body sends one rating, written as the ShowRatingType constant name.
 */
package garnolin.lfvp.api.components.userdata

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserRatingRequest(val rating: ShowRatingType)
