/*
 * Exposes device details for tracking by delegating to DeviceHelper. os and userAgent are read
 * once at construction, while manufacturer, model and system version are fetched on each access.
 * deviceId and type need a Context.
 */
package be.pellatix.tracking.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class DeviceInfo(private val deviceHelper: DeviceHelper = DeviceHelper()) {
    val os: String = deviceHelper.os()
    val userAgent: String = deviceHelper.userAgent()

    /**
     * Returns an empty string when no ANDROID_ID is available.
     */
    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String =
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        ) ?: ""

    val manufacturer: String
        get() = deviceHelper.manufacturer()

    val model: String
        get() = deviceHelper.model()

    val systemVersion: String
        get() = deviceHelper.systemVersion()

    fun type(context: Context): String = deviceHelper.type(context)
}
