package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import arrow.core.right
import be.pellatix.lfvp.trending.domain.ErrorAction

/**
 * A click on a player that is not focused focuses its item.
 */
class TrendingHandleUnfocusedPlayerClickedInteractor {
    operator fun invoke(index: Int, focusedIndex: Int?): Either<ErrorAction, Result> =
        Result.UpdateFocusedItem(index).right()

    sealed class Result {
        /**
         * Names the item to focus; the index is not range-checked here.
         */
        data class UpdateFocusedItem(val index: Int) : Result()
    }
}
