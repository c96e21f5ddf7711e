package garnolin.lfvp.api

import android.content.SharedPreferences
import garnolin.lfvp.privacy.`Consent$$serializer`
import garnolin.lfvp.privacy.Consent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the user's last consent in the given preferences, as JSON, and tells its changes.
 */
class PrivacySettings(private val prefs: SharedPreferences) {
    /** The stored consent, or null while the user has given none (or it cannot be read). */
    var consent: Consent?
        get() = prefs.getString(KEY_CONSENT, null)?.let { json ->
            runCatching { Json.decodeFromString(serializer, json) }.getOrNull()
        }
        set(value) {
            prefs.edit().apply {
                if (value == null) remove(KEY_CONSENT)
                else putString(KEY_CONSENT, Json.encodeToString(serializer, value))
            }.apply()
            changes.value = value
        }

    internal val changes = MutableStateFlow(consent)

    private companion object {
        const val KEY_CONSENT = "privacy_consent"

        @Suppress("UNCHECKED_CAST")
        val serializer = `Consent$$serializer`.INSTANCE as KSerializer<Consent>
    }
}
