package be.pellatix.lfvp.search.interactor

import be.pellatix.lfvp.search.datasource.DefaultSearchDataSource

/**
 * Saves the title of a clicked search result as a recent search. A result that is no longer cached
 * saves nothing.
 */
class SyncClickedSearchResultInteractor(
    private val fetchSearchResults: DefaultFetchSearchResultsInteractor,
    private val dataSource: DefaultSearchDataSource,
) {
    suspend operator fun invoke(teaserId: String, sectionId: String) {
        fetchSearchResults.invoke(teaserId, sectionId).onRight { (_, teaser) ->
            dataSource.putRecentSearch(teaser.title)
        }
    }
}
