package be.pellatix.lfvp.searchcontainer

import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction

/**
 * A query shows its results in the inner search graph; an emptied query goes back to explore.
 */
class SearchQueryEnteredInteractor {
    fun onSearchQueryEntered(query: String): List<SearchContainerAction> =
        if (query.isBlank()) listOf(SearchContainerAction.GoBack) else listOf(SearchContainerAction.NavigateToSearch(query))
}
