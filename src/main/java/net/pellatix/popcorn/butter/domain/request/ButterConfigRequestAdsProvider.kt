/*
 * Advertising identifiers and consent string sent with a config request; each may be null.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButterConfigRequestAdsProvider(
    val advertisingNetworkUserId: String?,
    val gdprConsentString: String?,
    val googleAdvertisingId: String?
)
