/*
 * Toggles the asset on the user's list. It logs an add_to_list event with the asset id, then adds
 * the asset or deletes it depending on the current view state, and flips that state only when the
 * data source returns Right.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.Either
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun TvodUpsellViewModel.onMyListButtonClicked() {
    val args = arg
    val assetId = args.assetId

    // analytics event
    callbacks.analyticsService.logEvent(
        "add_to_list",
        mutableMapOf<String, Any>().apply {
            put("screen_name", "buy_or_rent")
            put("asset_id", assetId)
        }
    )
    val currentlyInMyList = _viewState.value.isAddedToMyList
    val newIsAddedToMyListState = !currentlyInMyList
    // The branch is chosen from the state before the call, so a second click during a call still
    // sees the old value.
    val either = if (!currentlyInMyList) {
        userDataRepository.userDataRepository.userDataDataSource.addToMyList(arg.assetId)
    } else {
        userDataRepository.userDataRepository.userDataDataSource.deleteFromMyList(arg.assetId)
    }
    // On Left the error is only logged, and the state keeps its old value.
    when (either) {
        is Either.Left -> Timber.e(Exception(either.value.toString()))
        is Either.Right -> {
            _viewState.update {
                it.copy(isAddedToMyList = newIsAddedToMyListState)
            }
        }
    }
}
