/*
 * Holds a row's tracking metadata, every field optional, and copies it positionally into the
 * domain TrackingMetaData.
 */
package be.pellatix.lfvp.storefront.network.row

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingMetaDataResponse(
        val provider: String?,
        val requestId: String?,
        val routingGroup: String?,
        val abGroup: String?,
        val campaignId: String?
) {
    fun toDomainModel() = TrackingMetaData(provider, requestId, routingGroup, abGroup, campaignId)
}
