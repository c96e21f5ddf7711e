/*
 * Request body that pairs a client id with a device code and always sends the fixed device-code
 * grant type. Equality, hashing and string form are written by hand over all three fields.
 */
package be.pellatix.lfvp.authentication.network

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ExchangeBody(
    @SerialName("client_id") val clientId: String,
    @SerialName("device_code") val deviceCode: String,
) {
    // Always written to the request body, even when defaults are not encoded.
    @Required
    @SerialName("grant_type")
    val grantType: String = "urn:ietf:params:oauth:grant-type:device_code"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeBody) return false
        if (clientId != other.clientId) return false
        if (deviceCode != other.deviceCode) return false
        // grantType is the same constant in every instance, so this check never fails, and
        // equality in practice rests on clientId and deviceCode.
        if (grantType != other.grantType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = clientId.hashCode()
        // Combines the hashes with multiplier 31, in the same field order that equals checks.
        result = result * 31 + deviceCode.hashCode()
        result = result * 31 + grantType.hashCode()
        return result
    }

    override fun toString(): String =
        "ExchangeBody(clientId=$clientId, deviceCode=$deviceCode, grantType=$grantType)"
}
