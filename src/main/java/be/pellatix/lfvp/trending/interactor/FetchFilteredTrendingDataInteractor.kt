/*
 * Declares a network fetch of trending data narrowed to one detail id. It returns either an error
 * action or the fetched page paired with the updated state.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

interface FetchFilteredTrendingDataInteractor {
    suspend fun fetchFromNetwork(state: TrendingState, filteredDetailId: String): Either<ErrorAction, Result>

    data class Result(
        val page: TrendingPage,
        val state: TrendingState,
    )
}
