package be.pellatix.lfvp.details.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The older detail page's call, under the platform path segment: a program's or movie's details,
 * with the given season selected (the API's choice when null).
 */
interface DetailsApi {

    @GET("{platform}/details/{assetId}")
    suspend fun getDetails(
        @Path("platform") platform: String,
        @Path("assetId") assetId: String,
        @Query("seasonIndex") seasonIndex: Int?,
    ): DetailsResponse
}
