/*
 * A DASH stream entry of the player config response, holding a manifest URL and optional DRM
 * settings.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dash")
internal data class ButterConfigResponseVideoStreamDash(
    val url: String,
    val drm: ButterConfigResponseVideoStreamDashDrm?
) : ButterConfigResponseVideoStream()
