/*
 * Top-level explore payload: rows typed as the RowResponse interface, plus metadata.
 */
package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Serializable

@Serializable
data class ExploreResponse(
    val rows: List<RowResponse>,
    val metaData: MetadataResponse
)
