package be.pellatix.tracking

/**
 * Gives the device's advertising id, or null when there is none to send.
 */
fun interface AdvertisingIdProvider {
    fun getAdvertisingId(): String?
}
