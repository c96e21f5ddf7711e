/*
 * Holds one teaser of a home-screen channel: a title, a navigation target and an optional image
 * URL.
 */
package be.pellatix.lfvp.tv.channels.api.model

import com.squareup.moshi.JsonClass
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

@JsonClass(generateAdapter = true)
data class HomeScreenChannelItemResponse(
    val title: String,
    val target: NavigationTargetResponse,
    val imageUrl: String?
)
