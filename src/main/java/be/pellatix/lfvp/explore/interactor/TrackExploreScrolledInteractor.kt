package be.pellatix.lfvp.explore.interactor

import be.pellatix.lfvp.explore.datasource.DefaultExploreRepository
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks

/**
 * Keeps the ids of the explore rows already seen while scrolling, so each is reported once.
 */
class TrackExploreScrolledInteractor(
    val repo: DefaultExploreRepository,
    val analyticsTracker: AppCommonSearchCallbacks,
) {
    val trackedIds = LinkedHashSet<Any?>()
}
