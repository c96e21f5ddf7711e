/*
 * Reads the mute state shared by the trending screens straight from its data source on each call.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource

class FetchTrendingSharedStateInteractor(private val dataSource: TrendingSharedStateDataSource) {
    operator fun invoke(): TrendingSharedState = dataSource.sharedState
}
