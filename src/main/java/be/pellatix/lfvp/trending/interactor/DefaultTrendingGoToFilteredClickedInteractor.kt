/*
 * Turns a click on a trending item into an action that opens the filtered view for the item's
 * linked detail. The item is looked up in the repository by id. An unknown id is logged and
 * returned as a generic ShowErrorAction Left instead of being thrown.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import garnolin.lfvp.api.LfvpError
import timber.log.Timber

class DefaultTrendingGoToFilteredClickedInteractor(
  private val repo: DefaultTrendingRepository,
) {
  suspend fun invoke(itemId: String): Either<ErrorAction, TrendingAction> {
    val item: TrendingItem? = repo.findById(itemId)
    if (item == null) {
      Timber.e(Exception(NoSuchElementException("item $itemId not found")), null)
      return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
    }
    val linkedDetail = item.linkedDetail
    // The five linked-detail fields are passed by position, so their order must match the
    // TrendingFilteredCallerParameters constructor.
    return Either.Right(
      TrendingAction.OpenFilteredView(
        TrendingFilteredCallerParameters(
          linkedDetail.id,
          linkedDetail.name,
          linkedDetail.avatarImageUrl,
          linkedDetail.addedToMyList,
          linkedDetail.backgroundImageUrl,
        )
      )
    )
  }
}
