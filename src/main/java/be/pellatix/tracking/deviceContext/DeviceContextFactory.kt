/*
 * Builds a DeviceContext from the lower-cased init config type name, the app version read through
 * the Android Context, the SDK version, and the device type, system version and OS taken from the
 * injected DeviceInfo.
 */
package be.pellatix.tracking.deviceContext

import android.content.Context
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.util.AppVersionProvider
import be.pellatix.tracking.util.SdkVersionProvider
import java.util.Objects

internal class DeviceContextFactory(private val deviceInfo: DeviceInfo) {

    /**
     * The version providers default to their shared objects and can be replaced by passing other
     * instances.
     */
    fun create(
        context: Context,
        initConfigType: InitConfigType,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider
    ): DeviceContext {
        return DeviceContext(
            Objects.requireNonNull(initConfigType.name.lowercase()),
            appVersionProvider.version(context),
            sdkVersionProvider.version(),
            deviceInfo.type(context),
            deviceInfo.systemVersion,
            deviceInfo.os
        )
    }
}
