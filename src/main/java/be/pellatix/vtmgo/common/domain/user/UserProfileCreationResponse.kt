/*
 * JSON-mapped response carrying one required id string.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileCreationResponse(
    val id: String
)
