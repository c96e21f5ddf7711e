/*
 * Serializable tracking metadata whose requestId, abGroup and provider may each be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class TrackingMetaResponse(
    val requestId: String?,
    val abGroup: String?,
    val provider: String?,
)
