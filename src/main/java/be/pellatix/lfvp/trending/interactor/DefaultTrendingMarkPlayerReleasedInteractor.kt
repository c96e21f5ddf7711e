/*
 * Updates the trending state after the player for one playable is released, and pairs it with the
 * locally cached page. With no cached page it logs a warning and returns null, so callers must
 * handle a missing result.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import timber.log.Timber

class DefaultTrendingMarkPlayerReleasedInteractor(
  private val repo: DefaultTrendingRepository,
) : TrendingMarkPlayerReleasedInteractor {
  override suspend fun invoke(
    state: TrendingState,
    playableId: String,
  ): TrendingMarkPlayerReleasedInteractor.Result? {
    // Page cached locally by the last network fetch
    val page = repo.localDataSource.getCache()
    if (page == null) {
      // Caller location is added to the warning when available
      val element = Throwable().stackTrace.getOrNull(2)
      Timber.w(
        Exception(
          if (element != null) {
            "${element.fileName}:${element.lineNumber} - No trending page was found in local repo"
          } else {
            "No trending page was found in local repo - ${System.currentTimeMillis()}"
          }
        )
      )
      return null
    }
    // Focus is cleared only if the released playable was the focused one. Its id is removed from
    // the player set either way, and an id not in the set leaves it unchanged.
    val state: TrendingState = state.copy(
      focusedPlayableId = if (state.focusedPlayableId == playableId) null else state.focusedPlayableId,
      playableIdsWithPlayers = state.playableIdsWithPlayers - playableId,
    )
    return TrendingMarkPlayerReleasedInteractor.Result(
      page = page,
      state = state,
    )
  }
}
