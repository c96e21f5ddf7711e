/*
 * Supplies a device ID that is fetched from a DeviceIdProvider on the IO dispatcher and then
 * cached, plus a device type read from a string resource. Construction starts the fetch in the
 * background, and the suspend and blocking getters share one cached field.
 */
package net.pellatix.popcorn.device

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.base.R
import net.pellatix.popcorn.logging.Logger

internal class DefaultDeviceManager(private val context: Context,
                                    private val logger: Logger,
                                    private val provider: DeviceIdProvider,
                                    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                                    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
                                    ) : DeviceManager {

    /**
     * This stays null until a fetch succeeds, so after a failure the next call asks the provider
     * again.
     */
    private var deviceId: String? = null

    init {
        // request deviceId on background scope so it will be cached when needed
        scope.launch {
            getDeviceIdAsync()
        }
    }

    override suspend fun getDeviceIdAsync(): String {
        // Copying to a local lets the null check smart-cast the mutable property.
        val deviceId: String? = deviceId
        if (deviceId != null) return deviceId
        this.deviceId = withContext(ioDispatcher) {
            try {
                val id: String = provider.getDeviceId()
                // A blank ID is treated as a failure, so it goes through the catch, is logged and
                // is never cached.
                if (id.isBlank()) {
                    throw Exception("deviceId provided by " + provider::class.java.simpleName + " was empty")
                } else {
                    this@DefaultDeviceManager.logger.d(TAG, "deviceId is $id, provided by " + provider::class.java.simpleName)
                    id
                }
            } catch (e: Exception) {
                this@DefaultDeviceManager.logger.w(TAG, "Failed to get deviceId from ${provider::class.java.simpleName}", e)
                null
            }
        }

        // When the provider failed, the caller gets an IllegalStateException here rather than
        // null.
        return this.deviceId
            ?: error("None of the deviceIdProviders provided an id. Are you sure you called init() with providers?")
    }

    override fun getDeviceIdSync(): String {
        return runBlocking {
            getDeviceIdAsync()
        }
    }

    private val detectedDeviceType by lazy {
        val type = context.getString(R.string.device_type)
        // Any unmatched resource value falls back to Phone, while "android-tv", for example, maps
        // to Television.
        DeviceType.entries.find { it.stringValue == type } ?: DeviceType.Phone
    }

    override fun getDeviceType(): DeviceType {
        return detectedDeviceType
    }

    companion object {
        private const val TAG: String = "DeviceManager"
    }
}
