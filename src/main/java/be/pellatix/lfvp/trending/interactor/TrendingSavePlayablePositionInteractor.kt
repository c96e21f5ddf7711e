package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

interface TrendingSavePlayablePositionInteractor {

  suspend fun invoke(state: TrendingState, playableId: String, position: Double): Either<ErrorAction, Result>

  /**
   * Carries the page and the state holding the saved position; compared by value on both fields.
   */
  data class Result(val page: TrendingPage, val state: TrendingState)
}
