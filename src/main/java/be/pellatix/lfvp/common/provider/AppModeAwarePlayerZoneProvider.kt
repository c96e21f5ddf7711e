package be.pellatix.lfvp.common.provider

import android.app.Application
import android.content.Context
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ServerEnvRepo

/**
 * Gives the player the app mode (kids zone or not) from the app's settings, so playback requests
 * go to the matching zone.
 */
class AppModeAwarePlayerZoneProvider(app: Application) {
    @JvmField
    val appModeProvider = ServerEnvRepo(app.getSharedPreferences(app.getString(R.string.prefs_name), Context.MODE_PRIVATE))
}
