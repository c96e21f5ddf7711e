/*
 * Stores the selected profile as one JSON string under a single key in a private preferences file.
 * Saving null removes the key. Loading gives null when the key is absent or its JSON does not
 * decode into SelectedProfile.
 */
package be.pellatix.lfvp.profile.domain

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.json.Json

/** Keeps the selected profile on the device, as JSON in its own preferences file. */
class ProfileSharedPreferencesDatasource(@JvmField val prefs: SharedPreferences) {

    /**
     * Every instance built from a Context reads and writes the same "selected_profile" file.
     */
    constructor(context: Context) : this(context.getSharedPreferences("selected_profile", Context.MODE_PRIVATE))

    fun loadSelectedProfile(): SelectedProfile? =
        prefs.getString(KEY, null)?.let { runCatching { Json.decodeFromString<SelectedProfile>(it) }.getOrNull() }

    /**
     * The KTX edit block applies by default, so the change is visible at once and written to disk
     * later.
     */
    fun saveSelectedProfile(profile: SelectedProfile?) = prefs.edit {
        if (profile == null) remove(KEY) else putString(KEY, Json.encodeToString(profile))
    }

    private companion object {
        const val KEY = "selected_profile"
    }
}
