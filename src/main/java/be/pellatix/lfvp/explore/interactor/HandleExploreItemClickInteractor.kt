package be.pellatix.lfvp.explore.interactor

import be.pellatix.lfvp.explore.datasource.DefaultExploreRepository
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks

/**
 * What a click on an explore item needs: the cached page and the tracker that logs the click.
 */
class HandleExploreItemClickInteractor(
    val repo: DefaultExploreRepository,
    val analyticsTracker: AppCommonSearchCallbacks,
)
