package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** Another title the detail page links to; only description has a default. */
@JsonClass(generateAdapter = true)
data class LinkedTitleResponse(
    val title: String,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val description: String? = null,
)
