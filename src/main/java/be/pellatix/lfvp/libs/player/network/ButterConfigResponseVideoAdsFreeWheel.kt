/*
 * Serializable FreeWheel ad settings: asset, profile, network and site section ids, a server URL,
 * a client-side flag and string custom parameters, with a toString that prints every field under
 * the name FreeWheel.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Ads.FreeWheel")
data class ButterConfigResponseVideoAdsFreeWheel(
    val assetId: String,
    val clientSide: Boolean,
    val serverUrl: String,
    val profileId: String,
    val networkId: String,
    val siteSectionId: String,
    val customParameters: Map<String, String>
) {
    override fun toString(): String =
        "FreeWheel(assetId=$assetId, clientSide=$clientSide, serverUrl=$serverUrl, profileId=$profileId, " +
            "networkId=$networkId, siteSectionId=$siteSectionId, customParameters=$customParameters)"
}
