/*
 * Serializable metadata entry whose label is required when decoding, while collectionId may be
 * null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class MetaDataItemResponse(
    val label: String,
    val collectionId: String?
)
