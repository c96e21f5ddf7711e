package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingDeviceInfoProvider
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceBodyRequest

/**
 * The body of a device validation: this device's id and name.
 */
class ValidateDeviceBodyRequestFactory(private val deviceInfoProvider: AccountSharingDeviceInfoProvider) {
    fun create(): ValidateDeviceBodyRequest =
        deviceInfoProvider.getDeviceInfo().let { ValidateDeviceBodyRequest(it.id, it.name) }
}
