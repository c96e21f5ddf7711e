package garnolin.lfvp.devicelogin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The device authorization answer (RFC 8628): the codes to show and how long and how often to poll. */
@Serializable
data class DeviceAuthorizationResponse(
    @SerialName("device_code") val deviceCode: String,
    @SerialName("user_code") val userCode: String,
    @SerialName("verification_uri") val verificationUri: String,
    @SerialName("verification_uri_complete") val verificationUriComplete: String? = null,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("interval") val interval: Long = 5,
)
