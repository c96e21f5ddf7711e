package be.pellatix.lfvp.searchcontainer

import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction

/**
 * Back on the search root: a query is cleared first (and on phones the bar loses focus), an empty
 * query goes back.
 */
class SearchRootBackPressInteractor(private val deviceInfoProvider: SearchContainerDeviceInfoProvider) {
    fun onBackPressed(query: String): List<SearchContainerAction> = when {
        query.isBlank() -> listOf(SearchContainerAction.GoBack)
        deviceInfoProvider.isTv() -> listOf(SearchContainerAction.ClearSearchQuery)
        else -> listOf(SearchContainerAction.ClearSearchQuery, SearchContainerAction.ClearSearchBarFocus, SearchContainerAction.HideKeyboard)
    }
}
