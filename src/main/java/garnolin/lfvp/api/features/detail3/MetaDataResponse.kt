/*
 * Serializable labelled group holding a list of MetaDataItemResponse entries, with both fields
 * required when decoding.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class MetaDataResponse(
    val label: String,
    val items: List<MetaDataItemResponse>
)
