/*
 * Maps the token endpoint's JSON body, whose keys are snake_case such as id_token, to Kotlin
 * properties.
 */
package be.pellatix.lfvp.authentication.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenExchangeResponse(
    @SerialName("id_token") val idToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("access_token") val accessToken: String
)
