/*
 * Decoded device authorization response holding the device and user codes, the verification
 * addresses and the lifetime, each mapped from a snake_case JSON key.
 */
package be.pellatix.lfvp.authentication.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Interval is the only nullable field, so a JSON null is accepted there alone.
 */
@Serializable
internal data class AuthorizeResponse(
    @SerialName("device_code") val deviceCode: String,
    @SerialName("user_code") val userCode: String,
    @SerialName("verification_uri") val verificationUri: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("interval") val interval: Long?,
    @SerialName("verification_uri_complete") val verificationUriComplete: String,
)
