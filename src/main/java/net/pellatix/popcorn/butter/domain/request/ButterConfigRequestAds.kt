/*
 * Request body holding one ads provider, written by Moshi under "provider".
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButterConfigRequestAds(val provider: ButterConfigRequestAdsProvider)
