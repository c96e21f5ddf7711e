/*
 * Loads the trending page, optionally narrowed by a filter detail, and returns it with a state
 * whose focus is set on the first load. Repository errors become ShowErrorAction Lefts that end
 * the either block at bind().
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.raise.either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository

class DefaultFetchTrendingDataInteractor(
  val repo: DefaultTrendingRepository,
) : FetchTrendingDataInteractor {
  override suspend fun fetchFromNetwork(state: TrendingState, filteredDetailId: String?) = either {
    // A blank or empty id is sent to the repository as null, the same as no id at all.
    val page = repo.fetchFromNetwork(filteredDetailId?.ifBlank { null })
      .mapLeft { ErrorAction.ShowErrorAction(it) }
      .bind()
    // An existing focus is kept. Otherwise the first item's id is focused and added to the player
    // ids, and an empty page keeps the state as it is.
    val state: TrendingState = if (state.focusedPlayableId == null) {
      page.items.firstOrNull()?.id?.let { initialFocusedPlayableId ->
        state.copy(
          focusedPlayableId = initialFocusedPlayableId,
          playableIdsWithPlayers = (listOfNotNull(initialFocusedPlayableId) + state.playableIdsWithPlayers).toSet(),
        )
      } ?: state
    } else state
    FetchTrendingDataInteractor.Result(
      page = page,
      state = state,
    )
  }
}
