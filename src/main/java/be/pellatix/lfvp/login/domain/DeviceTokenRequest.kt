/*
 * Holds the device id and name sent with a token request through Moshi.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTokenRequest(
    val id: String,
    val name: String
) {
    override fun toString() = "DeviceTokenRequest(id=$id, name=$name)"
}
