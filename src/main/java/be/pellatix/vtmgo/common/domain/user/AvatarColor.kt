/*
 * JSON-mapped avatar color with an integer id and start and end strings, all required.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarColor(
    val id: Int,
    val start: String,
    val end: String
)
