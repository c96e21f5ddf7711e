package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Holds exactly one Rating each for like, dislike and superlike.
 */
data class AllRatings(
        val like: Rating,
        val disLike: Rating,
        val superLike: Rating,
    )
