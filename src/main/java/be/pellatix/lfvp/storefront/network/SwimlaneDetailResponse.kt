/*
 * Holds a swimlane's row, its metadata and the overlays it references, with the overlays
 * defaulting to an empty list.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwimlaneDetailResponse(
    val row: RowResponse,
    val metaData: MetadataResponse,
    val referencedOverlays: List<MarketingOverlayResponse?> = emptyList(),
)
