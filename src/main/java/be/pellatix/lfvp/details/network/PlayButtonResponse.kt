/*
 * Pairs a play button's playable target with its watching flag; JSON must supply both.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlayButtonResponse(
    val target: PlayableTargetResponse,
    val watching: Boolean,
)
