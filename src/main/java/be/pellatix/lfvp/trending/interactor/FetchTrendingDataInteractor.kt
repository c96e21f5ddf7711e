package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

/**
 * Carries the page together with the state built from it.
 */
internal class FetchTrendingDataInteractor {
    data class Result(
        val page: TrendingPage,
        val state: TrendingState,
    )
}
