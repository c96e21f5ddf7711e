/*
 * Holds the id_token string read from an exchange response body.
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeResponse(
    @Json(name = "id_token") val idToken: String
)
