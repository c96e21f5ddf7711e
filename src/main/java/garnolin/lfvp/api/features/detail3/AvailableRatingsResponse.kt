/*
 * Serializable set of three rating options: like, dislike and super-like, all non-null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
public data class AvailableRatingsResponse(
    val like: ShowRatingResponse,
    val dislike: ShowRatingResponse,
    val superLike: ShowRatingResponse
)
