/*
 * Widevine license settings decoded from the config response: a provider, a DRM token block, a
 * license URL and license timing. The expiration stays a raw string, and nothing here parses or
 * checks it.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Stream.Dash.Drm.Widevine")
internal data class ButterConfigResponseVideoStreamDashDrmWidevine(
    val provider: String,
    val drmtoday: ButterConfigResponseVideoStreamDashDrmWidevineDrmToday,
    val licenseUrl: String,
    val licenseAbsoluteExpiration: String,
    val licensePlayDuration: Long,
)
