/*
 * Pairs an ID token with the device details for one Moshi-serialized token request.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRequest(
    val idToken: String,
    val device: DeviceTokenRequest
){
    override fun toString() = "TokenRequest(idToken=$idToken, device=$device)"
}
