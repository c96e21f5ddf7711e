/*
 * Carries the device and build values that describe where tracking runs. toMap exposes them under
 * short keys such as "os" and "appVersion", and toString lists the fields in declaration order.
 */
package be.pellatix.tracking.deviceContext

data class DeviceContext(
    val configType: String,
    val currentAppVersion: String,
    val currentSdkVersion: String,
    val deviceType: String,
    val systemVersion: String,
    val osType: String,
) {
    fun toMap(): Map<String, String> = mutableMapOf(
        "sdkVersion" to currentSdkVersion,
        "os" to osType,
        "deviceType" to deviceType,
        "appVersion" to currentAppVersion,
        "osVersion" to systemVersion,
        "configType" to configType
    )

    override fun toString() =
        "DeviceContext(configType=$configType, currentAppVersion=$currentAppVersion, currentSdkVersion=$currentSdkVersion, deviceType=$deviceType, systemVersion=$systemVersion, osType=$osType)"
}
