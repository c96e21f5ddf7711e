/*
 * Retrofit API that fetches my-list details, with the platform string filling the path segment.
 */
package be.pellatix.lfvp.storefront.network

import retrofit2.http.GET
import retrofit2.http.Path

interface StorefrontMyListApi {

    @GET("{platform}/my-list")
    suspend fun getMyList(@Path("platform") platform: String): MyListDetailResponse

}
