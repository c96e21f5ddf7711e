package be.pellatix.lfvp.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import be.garnolin.streamz.R

/**
 * The app settings store (trailer sound, downloads on Wi-Fi only). The keys are the ones
 * SettingsSharedPrefsMigratorStartUpAction migrates into.
 */
class SettingsDataSource(
    private val context: Context,
    private val preferences: SharedPreferences,
) {

    // Trailer sound is on by default on TV only.
    var trailerSoundEnabled: Boolean
        get() = preferences.getBoolean("TRAILER_SOUND_ENABLED", context.resources.getBoolean(R.bool.is_tv))
        set(value) = preferences.edit().putBoolean("TRAILER_SOUND_ENABLED", value).apply()

    // Downloads default to Wi-Fi only when the key was never written.
    var downloadsOnWifiOnly: Boolean
        get() = preferences.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true)
        set(value) = preferences.edit().putBoolean("DOWNLOADS_ON_WIFI_ONLY", value).apply()

    val appVersion: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    val deviceSummary: String
        get() = Build.BRAND + " " + Build.DEVICE + " (Android " + Build.VERSION.RELEASE + ")"
}
