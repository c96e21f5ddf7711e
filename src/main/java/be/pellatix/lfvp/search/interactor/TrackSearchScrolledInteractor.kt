package be.pellatix.lfvp.search.interactor

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.search.datasource.DefaultSearchDataSource

/**
 * Keeps the ids of the search results already seen while scrolling, so each is reported once.
 */
class TrackSearchScrolledInteractor(
    val repo: DefaultSearchDataSource,
    val analyticsTracker: AppCommonSearchCallbacks,
) {
    val trackedIds = LinkedHashSet<Any?>()
}
