/*
 * Opens the season dropdown by asking the view-state processor for the items of the given dropdown
 * and emitting an OpenDropdown action with those values and the current selection under a fixed
 * request key.
 */
package be.pellatix.lfvp.details.presentation

import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs

private suspend fun DefaultDetailsViewModel.onDropdownClicked(dropdownId: String) {
    // Nothing is emitted when the processor returns null or an empty item list.
    viewStateProcessor.getDropdownItemsViewState(
        viewState = viewState.detailsViewState,
        dropdownId = dropdownId,
    )?.takeIf { dropdownItemsViewState ->
        dropdownItemsViewState.items.isNotEmpty()
    }?.let { dropdownItemsViewState ->
        _actions.emit(
            DetailsAction.Other.OpenDropdown(
                dropdownArgs = DropdownArgs(
                    requestKey = "be.pellatix.lfvp.details.presentation.DetailsViewModel_SEASON_SELECTION_REQUEST_KEY",
                    values = dropdownItemsViewState.items,
                    selectedValue = dropdownItemsViewState.selectedItem,
                ),
            ),
        )
    }
}
