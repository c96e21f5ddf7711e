/*
 * Contract for updating trending state after a clip's player is released; its nullable result
 * allows no page and state.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

interface TrendingMarkPlayerReleasedInteractor {

  suspend fun invoke(state: TrendingState, playableId: String): Result?

  data class Result(val page: TrendingPage, val state: TrendingState)
}
