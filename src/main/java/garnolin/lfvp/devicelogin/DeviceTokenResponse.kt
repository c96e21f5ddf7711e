package garnolin.lfvp.devicelogin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The token endpoint's answer once the code is entered. */
@Serializable
data class DeviceTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("id_token") val idToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Long? = null,
)
