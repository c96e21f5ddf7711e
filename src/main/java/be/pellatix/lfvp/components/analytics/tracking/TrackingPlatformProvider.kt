package be.pellatix.lfvp.components.analytics.tracking

import be.pellatix.lfvp.common.DeviceInfoProvider

/** The platform profile the tracking SDK reports under: TV or mobile, from the device's form factor. */
class TrackingPlatformProvider(private val deviceInfoProvider: DeviceInfoProvider) {
    val platformProfileName: String
        get() = if (deviceInfoProvider.isTv()) "androidtv" else "android"
}
