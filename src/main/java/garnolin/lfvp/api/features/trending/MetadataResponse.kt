/*
 * Serializable metadata record with a required provider string and two nullable fields.
 */
package garnolin.lfvp.api.features.trending

import kotlinx.serialization.Serializable

@Serializable
data class MetadataResponse(
    val provider: String,
    val requestId: String?,
    val abGroup: String?
)
