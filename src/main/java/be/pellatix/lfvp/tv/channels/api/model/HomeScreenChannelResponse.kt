/*
 * Models one home-screen channel: an id, a title and its teasers, which default to an empty list.
 */
package be.pellatix.lfvp.tv.channels.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenChannelResponse(
    val id: String,
    val title: String,
    val teasers: List<HomeScreenChannelItemResponse> = emptyList(),
)
