/*
 * Holds the search screen's loading flag, its sections, and the last searched query, which is null
 * by default.
 */
package be.pellatix.lfvp.search.presentation.viewstate

data class SearchViewState(
    val loading: Boolean,
    val sections: List<SearchSectionViewState>,
    val lastSearchedQuery: String? = null
)
