package be.pellatix.lfvp.trending.repo

import be.pellatix.lfvp.trending.domain.TrendingPage

/**
 * Keeps the last trending page fetched from the network in memory.
 */
class TrendingLocalDataSource {

    private var cache: TrendingPage? = null

    suspend fun cache(page: TrendingPage) {
        cache = page
    }

    suspend fun getCache(): TrendingPage? = cache
}
