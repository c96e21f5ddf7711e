/*
 * Holds the list of `PlayerBroadcast` values returned in a broadcasts response.
 */
package net.pellatix.popcorn.butter.domain.response

import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.helper.PlayerBroadcast

@JsonClass(generateAdapter = true)
data class BroadcastsResponse(
    val broadcasts: List<PlayerBroadcast>
)
