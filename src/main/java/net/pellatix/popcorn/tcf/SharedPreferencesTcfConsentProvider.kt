package net.pellatix.popcorn.tcf

import android.content.SharedPreferences

import net.pellatix.popcorn.privacy.ConsentProvider

/**
 * A [ConsentProvider] that fetches the TCF consent string from a designated [SharedPreferences]
 * file, assuming that the consent string is stored under the key `IABTCF_TCString`.
 *
 * @param sharedPreferences The [SharedPreferences] file used to retrieve the consent string.
 */
class SharedPreferencesTcfConsentProvider(
    private val sharedPreferences: SharedPreferences
) : ConsentProvider {

    /**
     * Returns the consent string stored in the [SharedPreferences] file under the key
     * `IABTCF_TCString`.
     *
     * @return The consent string stored under `IABTCF_TCString`, or `null` if not present.
     */
    override fun getTcfConsentString(): String? {
        // Passing null as the default makes a missing key come back as null, so callers can tell
        // "nothing stored" apart from a stored value.
        return sharedPreferences.getString(CONSENT_STORAGE_KEY, null)
    }

    private companion object {
        /**
         * The key used to store the TCF IAB consent string.
         */
        const val CONSENT_STORAGE_KEY = "IABTCF_TCString"
    }
}
