/*
 * Holds one storefront row with its metadata and the overlay ids it references.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class SwimlaneDetailResponse(
    val row: RowResponse,
    val metaData: MetadataResponse,
    val referencedOverlays: List<String>,
)
