/*
 * The installation id is a random UUID kept in the given preferences and created on first read;
 * the name comes from the build's manufacturer and model.
 */
package be.pellatix.lfvp.common

import android.content.SharedPreferences
import android.os.Build
import java.util.UUID
import net.pellatix.popcorn.device.DeviceIdProvider

/**
 * The id and the name this installation registers under, for the player, push and the backend.
 */
class DeviceRegistrationInfoProvider(private val store: SharedPreferences) : DeviceIdProvider {

    override fun getDeviceId(): String = retrieveDeviceId()

    fun retrieveDeviceId(): String {
        val stored = store.getString("installation_uuid", null)
        // A blank stored id counts as missing and is replaced by a new one.
        if (stored != null && !stored.isBlank()) {
            return stored
        }
        val generated = UUID.randomUUID().toString()
        store.edit().putString("installation_uuid", generated).apply()
        return generated
    }

    fun retrieveDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // A model that already begins with the manufacturer (case-sensitive) is used alone, so the
        // maker is not named twice.
        return if (model.startsWith(manufacturer, ignoreCase = false)) model else "$manufacturer $model"
    }
}
