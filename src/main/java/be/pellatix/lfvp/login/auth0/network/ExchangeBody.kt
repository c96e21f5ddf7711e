/*
 * Request body pairing a client id with a device code; grantType defaults to the OAuth device-code
 * grant.
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeBody(
    @Json(name = "client_id") val clientId: String,
    @Json(name = "device_code") val deviceCode: String,
    @Json(name = "grant_type") val grantType: String = "urn:ietf:params:oauth:grant-type:device_code"
)
