/*
 * Holds one trailer's network payload: required id and name, plus nullable photos, duration and
 * blockedFor.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrailerResponse(
    val id: String,
    val name: String,
    val bigPhotoUrl: String?,
    val mediumPhotoUrl: String?,
    val smallPhotoUrl: String?,
    val durationSeconds: Int?,
    val blockedFor: String?,
)
