/*
 * Supplies the device id as the platform's Settings.Secure ANDROID_ID, read through the
 * application context's content resolver.
 */
package net.pellatix.popcorn.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class AndroidIdDeviceIdProvider(private val context: Context) : DeviceIdProvider {
    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
}
