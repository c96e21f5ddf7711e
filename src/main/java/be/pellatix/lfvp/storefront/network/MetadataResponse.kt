/*
 * A JSON-mapped holder of three optional strings, each of which may be null.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataResponse(
    val requestId: String?,
    val routingGroup: String?,
    val abGroup: String?,
)
