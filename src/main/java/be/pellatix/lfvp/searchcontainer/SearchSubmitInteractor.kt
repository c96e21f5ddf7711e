package be.pellatix.lfvp.searchcontainer

import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction

/**
 * On TV or with touch exploration, focus moves on to the results after submitting; otherwise
 * nothing happens.
 */
class SearchSubmitInteractor(private val deviceInfoProvider: SearchContainerDeviceInfoProvider) {
    fun onSearchSubmitted(touchExplorationEnabled: Boolean): SearchContainerAction? =
        if (!touchExplorationEnabled && !deviceInfoProvider.isTv()) null else SearchContainerAction.FocusPagerItem
}
