package net.pellatix.popcorn.device

/**
 * Supplies the id the player library registers this device under.
 */
interface DeviceIdProvider {
    fun getDeviceId(): String
}
