package be.pellatix.lfvp.trending.repo

import arrow.core.Either
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.network.TrendingApi
import garnolin.lfvp.api.LfvpError

/**
 * Fetches trending pages and maps them to the domain; any failure is returned as a Left Generic error.
 */
class TrendingNetworkDataSource(private val api: TrendingApi) {

    suspend fun fetchTrendingData(bundleId: String?): Either<LfvpError, TrendingPage> =
        Either.catch { api.getTrendingData("STREAMZ", bundleId).toDomainModel() }.mapLeft { LfvpError.Generic(it.message) }

    /**
     * Every item shares the page's detail and its item count. Tracking metadata is always empty.
     */
    suspend fun fetchFilteredTrendingData(bundleId: String): Either<LfvpError, TrendingPage> =
        Either.catch {
            val response = api.getFilteredTrendingData("STREAMZ", bundleId)
            val detail = response.detail.toDomainModel()
            TrendingPage(
                response.trendingItems.map {
                    TrendingItem(it.trendingTitle, it.playableId, detail, it.imageUrl, null, null, detail.numberOfItems)
                },
                TrackingMetaData.EMPTY,
                null,
                detail,
            )
        }.mapLeft { LfvpError.Generic(it.message) }
}
