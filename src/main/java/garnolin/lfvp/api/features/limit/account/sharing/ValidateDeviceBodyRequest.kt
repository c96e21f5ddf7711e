/*
 * Serializable request body holding a device id and a device name.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class ValidateDeviceBodyRequest(
    val deviceId: String,
    val deviceName: String,
)
