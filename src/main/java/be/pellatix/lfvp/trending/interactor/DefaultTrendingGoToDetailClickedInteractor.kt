/*
 * Handles two trending interactions against the locally cached trending page: moving focus to the
 * item at a position, and opening an item's detail by id. A missing local page is logged and
 * returned as a left ShowErrorAction. Otherwise the item is reported to the tracker before a right
 * result is returned.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.features.trending.TrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import garnolin.lfvp.api.LfvpError
import kotlin.math.abs
import timber.log.Timber

/**
 * Take a trending item and generate the detail state for it
 */
class DefaultTrendingGoToDetailClickedInteractor(
    private val repo: DefaultTrendingRepository,
    private val tracker: TrendingCallbacks
) {
    /**
     * Returns a right null when position is outside the page's items, so callers must treat null
     * as nothing to focus; tracking is skipped in that case.
     */
    suspend operator fun invoke(
        currentState: TrendingState,
        position: Int
        ): ResultOrErrorAction<TrendingUpdateFocusedItemInteractor.Result?> {
        val trendingPage = repo.getLocal()
        if (trendingPage == null) {
            Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")), null)
            return ErrorAction.ShowErrorAction(LfvpError.Generic(null)).left()
        }

        val item = trendingPage.items.getOrNull(position)?: return null.right()
        val detail = item.linkedDetail.id

        // Keeps only ids with players that exist in the page and sit within one index of the new
        // position; with position 5, ids at indexes 4 and 6 stay and one at 3 is dropped.
        val playableIdsWithPlayers = currentState.playableIdsWithPlayers.mapNotNull { id ->
            val index = trendingPage.items
                .indexOfFirst { it.id == id }
                .takeIf { it != -1 }
            if (index == null) {
                return@mapNotNull null
            }

            // we only allow focused items and at most 1 item before and after
            if (abs(index - position) > 1) {
                null
            } else {
                id
            }
        }
        // The positional copy replaces the state's first two properties with the focused id and
        // the kept ids plus that id; toSet removes the duplicate when the focused item already had
        // a player.
        val actualNewState = currentState.copy(
            item.id,
            (playableIdsWithPlayers + item.id).toSet()
        )
        // Logs product_impression.
        tracker.onTrendingItemVisible(item, position, trendingPage.trackingData)
        return TrendingUpdateFocusedItemInteractor.Result(
            page = trendingPage,
            state = actualNewState
        ).right()
    }

    /**
     * Looks up the item by id before reading the local page, so a missing item is reported first.
     */
    suspend operator fun invoke(id: String): ResultOrErrorAction<TrendingAction.OpenDetail> {
        val item = repo.findById(id) ?: run {
            Timber.e(Exception(NoSuchElementException("item $id not found")), null)
            return ErrorAction.ShowErrorAction(LfvpError.Generic(null)).left()
        }
        val currentTrendingPage = repo.getLocal()
        if (currentTrendingPage == null) {
            Timber.e(Exception(NoSuchElementException("No trending page found in local")), null)
            return ErrorAction.ShowErrorAction(LfvpError.Generic(null)).left()
        }
        // Logs product_click; indexOf gives -1 when the item is not in the current page.
        tracker.onTrendingItemClicked(item, currentTrendingPage.items.indexOf(item), currentTrendingPage.trackingData)
        val detail = item.linkedDetail

        return TrendingAction.OpenDetail(
            detail.id
        ).right()
    }
}
