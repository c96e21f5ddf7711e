/*
 * Gives the device id, either suspending or blocking, and the device type.
 */
package net.pellatix.popcorn.device

interface DeviceManager {
    suspend fun getDeviceIdAsync(): String

    fun getDeviceIdSync(): String

    fun getDeviceType(): DeviceType
}
