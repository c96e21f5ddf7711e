package be.pellatix.lfvp.trending.repo

import be.pellatix.lfvp.trending.domain.TrendingSharedState

/**
 * One per fragment factory, so every trending screen it builds reads and writes the same state.
 */
class TrendingSharedStateDataSource(var sharedState: TrendingSharedState)
