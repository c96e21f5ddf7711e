/*
 * Fetches the trending page from the network and hands each successful page to the local data
 * source's cache. Lookups and My List toggles are answered from that cached copy. A failed fetch
 * returns its error without touching the cache, so later lookups still see the previously cached
 * page.
 */
package be.pellatix.lfvp.trending.repo

import arrow.core.Either
import arrow.core.Either.Right

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage

import garnolin.lfvp.api.LfvpError

/**
 * Trending data repository
 */
class DefaultTrendingRepository(
    private val networkDataSource: TrendingNetworkDataSource,
    val localDataSource: TrendingLocalDataSource,
) {
    suspend fun fetchFromNetwork(bundleId: String?): Either<LfvpError, TrendingPage> {
        val result = networkDataSource.fetchTrendingData(bundleId)

        if (result is Right) {
            localDataSource.cache(result.value)
        }
        return result
    }

    suspend fun fetchFilteredFromNetwork(bundleId: String): Either<LfvpError, TrendingPage> {
        val result = networkDataSource.fetchFilteredTrendingData(bundleId)

        if (result is Right) {
            localDataSource.cache(result.value)
        }
        return result
    }

    suspend fun getLocal(): TrendingPage? = localDataSource.getCache()

    suspend fun findById(assetId: String): TrendingItem? {
        return localDataSource.getCache()?.items?.firstOrNull { it.id == assetId }
    }

    /**
     * The page-level detail is returned whenever it is present, without comparing its id. Items
     * are searched by linked detail id only when there is no page-level detail.
     */
    suspend fun findDetailsById(assetId: String): TrendingDetail? {
        val cache = localDataSource.getCache()
        return cache?.detail ?: cache?.items?.firstOrNull { it.linkedDetail.id == assetId }?.linkedDetail
    }

    /**
     * A missing cache is treated as an empty page, so the toggle still writes an empty page back
     * to the cache.
     */
    suspend fun toggleMyListForDetailIdInLocal(detailId: String) {
        val local = localDataSource.getCache() ?: TrendingPage(emptyList(), TrackingMetaData.EMPTY, null)

        val changedItems = local.items.map {
            if (it.linkedDetail.id == detailId) {
                it.copy(
                    linkedDetail = it.linkedDetail.copy(
                        addedToMyList = !it.linkedDetail.addedToMyList
                    )
                )
            } else {
                it
            }
        }

        // The page-level detail is flipped regardless of detailId, and every item whose linked
        // detail matches is flipped as well.
        val changedDetail = local.detail?.copy(
            addedToMyList = !local.detail.addedToMyList
        )

        val changed = local.copy(
            items = changedItems,
            detail = changedDetail
        )

        localDataSource.cache(changed)
    }
}
