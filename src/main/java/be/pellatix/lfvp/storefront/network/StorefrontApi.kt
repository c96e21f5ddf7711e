/*
 * Declares Retrofit calls for a whole storefront page and for one swimlane's details; each call
 * suspends and returns the response body as the declared type.
 */
package be.pellatix.lfvp.storefront.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Storefront pages, their swimlane details and my list, under the platform path segment.
 */
interface StorefrontApi : StorefrontMyListApi {

    /**
     * Path arguments fill the URL template, and the three query arguments are added to the query
     * string on every call.
     */
    @GET("{platform}/storefronts/{pageId}")
    suspend fun getStorefrontData(
        @Path("platform") platform: String,
        @Path("pageId") pageId: String,
        @Query("itemsPerSwimlane") itemsPerSwimlane: Int,
        @Query("imageOrientation") imageOrientation: String,
        @Query("expanded") expanded: Boolean,
    ): StorefrontPageResponse

    @GET("{platform}/storefronts/{storefrontId}/swimlanes/{swimlaneId}")
    suspend fun getStorefrontSwimlaneDetails(
        @Path("platform") platform: String,
        @Path("storefrontId") storefrontId: String,
        @Path("swimlaneId") swimlaneId: String,
    ): SwimlaneDetailResponse
}
