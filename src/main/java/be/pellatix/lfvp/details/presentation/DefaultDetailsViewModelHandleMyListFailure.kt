/*
 * Turns each my-list failure into a single emitted action: a message naming the list when the item
 * is already in it, an error message for generic failures, and a login prompt when an
 * unauthenticated user tries to add.
 */
package be.pellatix.lfvp.details.presentation

import be.pellatix.lfvp.details.interactors.HandleMyListInteractor

private suspend fun DefaultDetailsViewModel.handleMyListFailure(err: HandleMyListInteractor.Result.Error) = _actions.emit(
    when (err) {
        is HandleMyListInteractor.Result.Error.AlreadyInMyList -> DetailsAction.Message.AlreadyInMyListMessage(
            listNodeTitle = err.name
        )
        is HandleMyListInteractor.Result.Error.Generic -> DetailsAction.Error.ShowErrorMessageAction(err.msg)
        is HandleMyListInteractor.Result.Error.UnAuthenticatedAddToMyList -> {
            val detailId = err.detailId
            // The season index is null when no details are cached or no season is selected, so the
            // login prompt then opens without a preselected season.
            val season = cachedDetails?.let { details -> details.selectedSeason?.index }
            DetailsAction.Navigation.OpenLoginPersuasion(
                initiallySelectedSeasonIndex = season,
                logInAfterNavigation = true,
                initialAssetId = detailId
            )
        }
    }
)
