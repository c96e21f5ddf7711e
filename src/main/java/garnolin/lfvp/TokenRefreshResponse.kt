/*
 * Decodes a JSON body that carries an access token and a refresh token.
 */
package garnolin.lfvp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both JSON keys must be present, because neither property is nullable or has a default.
 */
@Serializable
data class TokenRefreshResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String
)
