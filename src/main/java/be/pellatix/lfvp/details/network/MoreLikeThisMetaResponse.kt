package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** Where the "more like this" list came from. */
@JsonClass(generateAdapter = true)
data class MoreLikeThisMetaResponse(
    val requestId: String? = null,
    val abGroup: String? = null,
    val provider: String? = null,
)
