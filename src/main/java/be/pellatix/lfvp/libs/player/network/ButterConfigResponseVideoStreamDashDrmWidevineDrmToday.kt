/*
 * Token data for the Widevine license request. The validity duration is a plain Long with no unit
 * or expiry check applied here.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday")
internal data class ButterConfigResponseVideoStreamDashDrmWidevineDrmToday(
    val authToken: String,
    val authTokenValidityDuration: Long,
)
