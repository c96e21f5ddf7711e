/*
 * Builds the init-config request from the SDK version, the app version and the device's OS, OS
 * version and type.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.util.AppVersionProvider
import be.pellatix.tracking.util.SdkVersionProvider

internal object InitConfigRequestBuilder {
    /**
     * Callers can pass other version providers in place of the default shared objects.
     */
    fun build(
        context: Context,
        deviceInfo: DeviceInfo,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider
    ) = InitConfigRequest(
        sdkVersion = sdkVersionProvider.version(),
        appVersion = appVersionProvider.version(context),
        osVersion = deviceInfo.systemVersion,
        os = deviceInfo.os,
        deviceType = deviceInfo.type(context)
    )
}
