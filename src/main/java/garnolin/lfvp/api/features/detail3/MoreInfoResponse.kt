/*
 * Serializable payload pairing a list of metadata entries with a nullable description.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class MoreInfoResponse(
    val meta: List<MetaDataResponse>,
    val description: String?,
)
