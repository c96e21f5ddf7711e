/*
 * Describes a user profile in JSON: id, name and an avatar color, all required.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileResponse(
        val id: String,
        val name: String,
        val color: AvatarColorResponse
)
