/*
 * Image orientation setting for each device class: phone, tablet and TV, all required strings.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamzStorefrontDefaultImageOrientationResponse(
    val phone: String,
    val tablet: String,
    val tv: String,
)
