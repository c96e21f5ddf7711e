/*
 * Carries three nullable tracking values: request id, A/B group and provider.
 */
package garnolin.lfvp.api.features.video

import kotlinx.serialization.Serializable

@Serializable
data class TrackingMetaDataResponse(
    val requestId: String?,
    val abGroup: String?,
    val provider: String?,
)
