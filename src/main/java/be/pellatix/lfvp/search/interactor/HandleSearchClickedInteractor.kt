package be.pellatix.lfvp.search.interactor

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.search.datasource.DefaultSearchDataSource

/**
 * What a click on a search result needs: the cached result, the lookup of the clicked teaser and
 * the tracker that logs the click.
 */
class HandleSearchClickedInteractor(
    val repo: DefaultSearchDataSource,
    val fetchSearchResults: DefaultFetchSearchResultsInteractor,
    val analyticsTracker: AppCommonSearchCallbacks,
)
