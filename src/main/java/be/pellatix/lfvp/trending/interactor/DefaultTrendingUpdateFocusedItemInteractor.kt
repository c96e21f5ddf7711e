/*
 * Handles two trending-page events: a change of focused item and a tap on an item. On focus, it
 * reads the cached trending page, records the focused id along with nearby ids that have players,
 * and reports the item as visible. On tap, it resolves the detail and returns an open-detail
 * action. A missing local page or an unknown id is logged and returned as a generic error on the
 * left of an Either.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.features.trending.TrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import garnolin.lfvp.api.LfvpError
import kotlin.math.abs
import timber.log.Timber

class DefaultTrendingUpdateFocusedItemInteractor(
    private val repo: DefaultTrendingRepository,
    private val trendingCallbacks: TrendingCallbacks,
) : TrendingUpdateFocusedItemInteractor {
    override suspend operator fun invoke(
        state: TrendingState,
        focusedItemIndex: Int,
    ): Either<ErrorAction.ShowErrorAction, TrendingUpdateFocusedItemInteractor.Result?> {
        // Without a cached page the index cannot be resolved, so a generic error is returned
        // before any callback fires.
        val trending = repo.getLocal() ?: run {
            Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")))
            return ErrorAction.ShowErrorAction(LfvpError.Generic(null)).left()
        }

        // An index outside the list is not an error here. It yields a successful null result, and
        // no visibility callback is sent.
        val trendingItem = trending.items.getOrNull(focusedItemIndex) ?: return null.right()
        // The focused id is added even when it has no player, and toSet removes duplicates.
        // Example: players exist for items at indices 2, 3 and 7, with focus at 3. Distances 1 and
        // 0 keep the first two, while distance 4 drops the third.
        val fetchedItemIds = (trending.items.fetchedItemIds(state.playableIdsWithPlayers, focusedItemIndex) + trendingItem.id).toSet()
        trendingCallbacks.onTrendingItemVisible(trendingItem, focusedItemIndex, trending.trackingData)
        return TrendingUpdateFocusedItemInteractor.Result(trending, state.copy(trendingItem.id, fetchedItemIds)).right()
    }

    /**
     * This keeps each player id whose item lies within one index of the focus, and drops ids that
     * are not in the list. Each id needs its own linear search, so the cost grows with players
     * times items.
     */
    private fun List<TrendingItem>.fetchedItemIds(
        playableIdsWithPlayers: Set<Any>,
        focusedItemIndex: Int,
    ) = playableIdsWithPlayers.mapNotNull {
        val index = indexOfFirst { item -> item.id == it }.takeIf { index -> index != -1 }
        if (index == null) return@mapNotNull null
        val distance = abs(index - focusedItemIndex)
        if (distance > 1) null else it
    }

    /**
     * The tapped callback fires only when the repository returns a detail with a non-null id. That
     * returned id, not detailId, goes into OpenDetail.
     */
    suspend operator fun invoke(detailId: String): Either<ErrorAction.ShowErrorAction, TrendingAction.OpenDetail?> {
        repo.findDetailsById(detailId)?.id?.let {
            trendingCallbacks.onTrendingItemTapped(it)
            return TrendingAction.OpenDetail(it).right()
        } ?: run {
            // Reached when the detail or its id is null. The requested id is logged before the
            // generic error is returned.
            Timber.e(Exception(NoSuchElementException("item $detailId not found")))
            return ErrorAction.ShowErrorAction(LfvpError.Generic(null)).left()
        }
    }
}
