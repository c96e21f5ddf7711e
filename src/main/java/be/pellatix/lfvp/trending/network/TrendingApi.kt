package be.pellatix.lfvp.trending.network

import be.pellatix.lfvp.trending.network.model.TrendingFilteredPageResponse
import be.pellatix.lfvp.trending.network.model.TrendingPageResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The trending feed and the feed filtered for one title, under the platform path segment.
 */
interface TrendingApi {

    @GET("{platform}/trending")
    suspend fun getTrendingData(
        @Path("platform") platform: String,
        @Query("trendingId") trendingId: String?,
    ): TrendingPageResponse

    @GET("{platform}/trending/{filter}")
    suspend fun getFilteredTrendingData(
        @Path("platform") platform: String,
        @Path("filter") filter: String,
    ): TrendingFilteredPageResponse
}
