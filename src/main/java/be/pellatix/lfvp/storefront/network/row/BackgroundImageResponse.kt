package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass

/**
 * Background image.
 */
@JsonClass(generateAdapter = true)
data class BackgroundImageResponse(
    val url2000x400: String,
    val url1000x320: String,
    val url800x240: String,
)
