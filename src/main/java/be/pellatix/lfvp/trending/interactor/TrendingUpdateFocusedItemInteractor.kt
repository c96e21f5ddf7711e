/*
 * Contract for moving focus to another list item. Failure is only a ShowErrorAction, and the Right
 * result may be null, so success need not carry a page and state.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

interface TrendingUpdateFocusedItemInteractor {
    suspend operator fun invoke(state: TrendingState, focusedItemIndex: Int): Either<ErrorAction.ShowErrorAction, Result?>

    data class Result(val page: TrendingPage, val state: TrendingState)
}
