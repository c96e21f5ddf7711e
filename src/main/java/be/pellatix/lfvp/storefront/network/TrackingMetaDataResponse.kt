package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

/**
 * A row's own tracking data; the page's metadata fills in the rest.
 */
@JsonClass(generateAdapter = true)
data class TrackingMetaDataResponse(
    val provider: String?,
    val campaignId: String?,
)
