/*
 * Serializable response metadata holding three string values, any of which may be null.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class MetadataResponse(
    val requestId: String?,
    val routingGroup: String?,
    val abGroup: String?,
)
