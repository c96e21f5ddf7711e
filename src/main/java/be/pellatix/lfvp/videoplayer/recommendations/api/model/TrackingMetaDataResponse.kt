/*
 * Recommendation tracking metadata as parsed by a Moshi-generated adapter; every field is
 * nullable.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TrackingMetaDataResponse(
    val provider: String?,
    val requestId: String?,
    val routingGroup: String?,
    val abGroup: String?,
)
