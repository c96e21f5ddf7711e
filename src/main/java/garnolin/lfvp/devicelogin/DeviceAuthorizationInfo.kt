package garnolin.lfvp.devicelogin

import kotlin.time.Duration

/** What polling needs of a device authorization: its code, how long it lasts and the poll interval. */
data class DeviceAuthorizationInfo(
    val deviceCode: String,
    val expiresIn: Duration,
    val interval: Duration,
)
