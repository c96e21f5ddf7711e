/*
 * Supplies a device id and name, bundled as one data class.
 */
package be.pellatix.lfvp.limit.account.sharing.api

interface AccountSharingDeviceInfoProvider {
    fun getDeviceInfo(): DeviceInfo

    data class DeviceInfo(
        val id: String,
        val name: String,
    )
}
