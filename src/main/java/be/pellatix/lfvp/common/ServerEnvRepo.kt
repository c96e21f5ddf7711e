package be.pellatix.lfvp.common

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings: the chosen server environments (written by the developer settings) and
 * the kids-zone flag.
 */
class ServerEnvRepo(@JvmField val prefs: SharedPreferences) {

    /** The selected-profile store keeps its own preferences file. */
    constructor(context: Context) : this(context.getSharedPreferences("selected_profile", Context.MODE_PRIVATE))

    fun getLfvpServerEnv(): LfvpServerEnv =
        prefs.getString("server_env", null)?.let { LfvpServerEnv.valueOf(it) } ?: LfvpServerEnv.Production

    fun getButterServerEnv(): ButterServerEnv =
        prefs.getString("butter_env", null)?.let { ButterServerEnv.valueOf(it) } ?: ButterServerEnv.Production

    /** Base URL of the server on this machine, used by the LocalHost and EmulatorLoopback environments. */
    fun getLocalServerUrl(): String? = prefs.getString("local_server_url", null)

    fun isKidsZone(): Boolean = prefs.getBoolean("kidszoneenabled", false)
}
