/*
 * Records a playback position for one playable in the trending state and returns it with the
 * locally cached page. A missing cache is logged and reported as a generic ShowErrorAction Left.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import garnolin.lfvp.api.LfvpError
import timber.log.Timber

class DefaultTrendingSavePlayablePositionInteractor(
  private val repo: DefaultTrendingRepository,
) : TrendingSavePlayablePositionInteractor {
  override suspend fun invoke(
    state: TrendingState,
    playableId: String,
    position: Double,
  ): Either<ErrorAction, TrendingSavePlayablePositionInteractor.Result> {
    // Page cached locally by the last network fetch
    val page = repo.localDataSource.getCache()
    if (page == null) {
      Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")), null)
      return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
    }
    // Adding the pair replaces any earlier position for the same id. For example, {a=3.0} plus (a,
    // 7.5) becomes {a=7.5}. The state is copied, and the input state is not changed.
    val state: TrendingState = state.copy(
      playerPositions = state.playerPositions + (playableId to position),
    )
    return Either.Right(
      TrendingSavePlayablePositionInteractor.Result(
        page = page,
        state = state,
      )
    )
  }
}
