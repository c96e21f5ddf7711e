/*
 * Storefront settings: swimlane sizes default to 40 on mobile and 20 on TV, while image
 * orientation and the show-all threshold are required.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamzStorefrontConfigResponse(
    val itemsPerSwimlaneMobile: Int = 40,
    val itemsPerSwimlaneTV: Int = 20,
    val defaultImageOrientation: StreamzStorefrontDefaultImageOrientationResponse,
    val showAllThreshold: StreamzStorefrontShowAllThresholdResponse
)
