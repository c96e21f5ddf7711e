/*
 * Serializable JSON body of a play-config request, holding the device type, the zone and the ad
 * provider's ids.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.Serializable

/**
 * deviceType, zone and ads are all required when decoding.
 */
@Serializable
data class ButterConfigRequestBody(
    val deviceType: String,
    val zone: String,
    val ads: Ads,
) {
    @Serializable
    data class Ads(val provider: Provider) {
        /**
         * The three ids are nullable but have no defaults, so decoding still needs each key to be
         * present.
         */
        @Serializable
        data class Provider(
            val advertisingNetworkUserId: String?,
            val gdprConsentString: String?,
            val googleAdvertisingId: String?,
        )
    }
}
