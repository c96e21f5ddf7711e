/*
 * Loads the trending page for one filter detail from the network and returns it with an updated
 * state. A repository error is wrapped as ShowErrorAction, and bind() ends the either block with
 * that Left.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.raise.either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository

class DefaultFetchFilteredTrendingDataInteractor(
  val repo: DefaultTrendingRepository,
) : FetchFilteredTrendingDataInteractor {
  override suspend fun fetchFromNetwork(state: TrendingState, filteredDetailId: String) = either {
    val page = repo.fetchFilteredFromNetwork(filteredDetailId)
      .mapLeft { ErrorAction.ShowErrorAction(it) }
      .bind()
    val state: TrendingState = if (state.focusedPlayableId == null) {
      // When nothing is focused yet, the first item's id becomes focused and is put ahead of the
      // existing player ids; toSet drops a duplicate. An empty page leaves the state unchanged.
      page.items.firstOrNull()?.id?.let { initialFocusedPlayableId ->
        state.copy(
          focusedPlayableId = initialFocusedPlayableId,
          playableIdsWithPlayers = (listOfNotNull(initialFocusedPlayableId) + state.playableIdsWithPlayers).toSet(),
        )
      } ?: state
    } else state
    FetchFilteredTrendingDataInteractor.Result(
      page = page,
      state = state,
    )
  }
}
