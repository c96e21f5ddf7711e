package be.pellatix.lfvp.detail.presentation.viewstate

import be.pellatix.lfvp.detail.domain.Detail.UserRating.ShowRatingType

/**
 * Pairs a ShowRatingType with its label text.
 */
data class Rating(
        val type: ShowRatingType,
        val label: String,
    )
