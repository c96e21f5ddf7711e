/*
 * Retrofit service; the platform argument becomes the first path segment of the home-screen
 * integration request.
 */
package be.pellatix.lfvp.tv.channels.api

import be.pellatix.lfvp.tv.channels.api.model.HomeScreenChannelSwimlaneResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface HomeScreenChannelsApi {

    @GET("{platform}/integrations/homescreen")
    suspend fun getHomeScreenChannels(@Path("platform") platform: String): HomeScreenChannelSwimlaneResponse
}
