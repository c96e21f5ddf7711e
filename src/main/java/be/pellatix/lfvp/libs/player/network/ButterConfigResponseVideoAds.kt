/*
 * Serializable ads settings for a video config: a provider name plus FreeWheel settings, with a
 * short toString under the name Ads.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Ads")
data class ButterConfigResponseVideoAds(
    val provider: String,
    val freewheel: ButterConfigResponseVideoAdsFreeWheel
) {
    override fun toString(): String = "Ads(provider=$provider, freewheel=$freewheel)"
}
