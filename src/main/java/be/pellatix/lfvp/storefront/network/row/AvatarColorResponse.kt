package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass

/**
 * Avatar color.
 *
 * @param id The avatar color ID.
 * @param start The start color.
 * @param end The end color.
 */
@JsonClass(generateAdapter = true)
data class AvatarColorResponse(
    val id: Int,
    val start: String,
    val end: String,
)
