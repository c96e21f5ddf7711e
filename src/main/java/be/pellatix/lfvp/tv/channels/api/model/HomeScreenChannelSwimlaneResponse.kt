/*
 * Wraps the list of home-screen channels that the response calls swimlanes.
 */
package be.pellatix.lfvp.tv.channels.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenChannelSwimlaneResponse(val swimlanes: List<HomeScreenChannelResponse>)
