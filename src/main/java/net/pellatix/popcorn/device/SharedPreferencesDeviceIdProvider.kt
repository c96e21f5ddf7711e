/*
 * Provides a device id that persists in private shared preferences. The first call generates a
 * random UUID and stores it, and later calls return the stored value.
 */
package net.pellatix.popcorn.device

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import preferences.putString

class SharedPreferencesDeviceIdProvider(context: Context) : DeviceIdProvider {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun getDeviceId(): String =
        if (prefs.contains(UNIQUE_ID)) {
            // The key's presence was checked above. The trailing !! asserts that the nullable
            // getString result is present.
            prefs.getString(UNIQUE_ID, "")
        } else {
            UUID.randomUUID().toString().also {
                // Store a new unique id
                prefs.putString(UNIQUE_ID, it)
            }
        }!!

    private companion object {
        const val PREFERENCES = "DEVICE_MANAGER_PREFERENCES"
        const val UNIQUE_ID = "PREF_UNIQUE_ID"
    }
}
