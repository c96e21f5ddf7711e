/*
 * JSON body of the play-config request that Moshi serialises: the device type, an optional zone
 * and the ad settings.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButterConfigRequestBody(
        val deviceType: String,
        val zone: String?,
        val ads: ButterConfigRequestAds
)
