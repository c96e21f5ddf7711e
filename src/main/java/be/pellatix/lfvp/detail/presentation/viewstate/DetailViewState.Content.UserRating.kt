package be.pellatix.lfvp.detail.presentation.viewstate

import be.pellatix.lfvp.detail.domain.Detail.UserRating.ShowRatingType

/**
 * current may be null; availableRatings is always present.
 */
data class UserRating(
        val availableRatings: AllRatings,
        val current: ShowRatingType?,
    )
