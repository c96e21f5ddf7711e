/*
 * Models a linked content item read from JSON: title and target are required, and description and
 * blockedFor default to null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkedContentResponse(
    val title: String,
    val target: PlayableTargetResponse,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val description: String? = null,
    val blockedFor: String? = null
)
