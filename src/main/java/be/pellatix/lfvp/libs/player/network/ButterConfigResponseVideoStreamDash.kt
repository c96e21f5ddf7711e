package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.Serializable

@Serializable
internal data class ButterConfigResponseVideoStreamDash(
    val url: String,
    val drm: ButterConfigResponseVideoStreamDashDrm?
) : ButterConfigResponseVideoStream()
