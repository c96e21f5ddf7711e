/*
 * Holds a playable target's id and type, with an optional programId.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlayableTargetResponse(
    val id: String,
    val type: String,
    val programId: String?,
)
