package net.pellatix.popcorn.handler

import android.content.Context

import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.device.DeviceType
import net.pellatix.popcorn.logging.Logger

internal object VolumeChangeHandlerFactory {

    /**
     * Phones and tablets also pause when the audio output becomes noisy (headphones unplugged);
     * a TV has no such output.
     */
    fun createVolumeChangeHandler(
        deviceManager: DeviceManager,
        context: Context,
        listener: VolumeChangeHandler.Listener?,
        logger: Logger,
    ): VolumeChangeHandler = if (deviceManager.getDeviceType() == DeviceType.Television) {
        VolumeChangeHandler(context, listener, logger)
    } else {
        VolumeChangeHandlerWithBecomingNoisyDetection(context, listener, logger)
    }
}
