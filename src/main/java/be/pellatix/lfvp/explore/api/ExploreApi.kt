package be.pellatix.lfvp.explore.api

import be.pellatix.lfvp.explore.api.model.ExploreApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Contents of the explore tab, under the platform path segment.
 */
interface ExploreApi {

    @GET("{platform}/explore")
    suspend fun fetchExploreContents(
        @Path("platform") platform: String,
        @Query("guidedTour") guidedTour: Boolean,
    ): ExploreApiResponse
}
