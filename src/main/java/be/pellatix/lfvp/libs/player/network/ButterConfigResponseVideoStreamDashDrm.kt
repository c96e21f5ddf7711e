/*
 * Groups the DRM settings of a DASH stream; only the Widevine settings are modeled.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.Serializable

@Serializable
internal data class ButterConfigResponseVideoStreamDashDrm(
    val widevine: ButterConfigResponseVideoStreamDashDrmWidevine?,
)
