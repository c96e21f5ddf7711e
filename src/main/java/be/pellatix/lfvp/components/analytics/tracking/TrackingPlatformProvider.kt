package be.pellatix.lfvp.components.analytics.tracking

import be.pellatix.lfvp.common.DeviceInfoProvider
import garnolin.lfvp.Platform

/** The platform the tracking SDK reports under: TV or mobile, from the device's form factor. */
class TrackingPlatformProvider(private val deviceInfoProvider: DeviceInfoProvider) {
    val platform: Platform
        get() = if (deviceInfoProvider.isTv()) Platform.AndroidTv else Platform.Android
}
