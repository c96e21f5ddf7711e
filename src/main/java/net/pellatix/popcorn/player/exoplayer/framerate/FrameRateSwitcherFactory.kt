/*
 * Chooses a frame-rate switcher from the device type and SDK level: phones and tablets always get
 * the no-op switcher, and televisions get the display-mode switcher only on API level 30 (Android
 * 11) or lower.
 */
package net.pellatix.popcorn.player.exoplayer.framerate

import android.app.Activity
import android.os.Build
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.device.DeviceType
import net.pellatix.popcorn.logging.Logger

/**
 * Factory class for creating instances of [FrameRateSwitcher] based on the [DeviceType].
 */
object FrameRateSwitcherFactory {
    fun createFrameRateSwitcher(
        deviceManager: DeviceManager,
        activityProvider: () -> Activity?,
        logger: Logger,
        sdkVersion: Int = Build.VERSION.SDK_INT,
    ): FrameRateSwitcher {
        return when (deviceManager.getDeviceType()) {
            DeviceType.Phone, DeviceType.Tablet -> NoOpFramerateSwitcher
            // sdkVersion defaults to the running device's level; for example, 31 takes the no-op
            // branch.
            DeviceType.Television -> if (sdkVersion <= Build.VERSION_CODES.R) {
                PreAndroid12FramerateSwitcher(activityProvider, logger)
            } else {
                NoOpFramerateSwitcher
            }
        }
    }
}
