/*
 * Supplies device, app, network and player details to a stats SDK through its IDevice interface,
 * and forwards that SDK's log calls to the app's Logger. Most device values come straight from
 * Build constants, or from DeviceManager's device type mapped to a label. System services, the app
 * name and the app version are resolved lazily on first use and then cached. The network type is
 * recomputed on every read, and log priorities are converted to Logger levels before forwarding.
 */
package net.pellatix.popcorn.mux

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.mux.stats.sdk.muxstats.IDevice
import com.mux.stats.sdk.muxstats.LogPriority
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.device.DeviceType
import net.pellatix.popcorn.logging.Logger

class MuxDevice(
    private val context: Context,
    private val deviceManager: DeviceManager,
    private val playerSoftwareName: String?,
    private val playerSoftwareVersion: String?,
    private val logger: Logger
) : IDevice {

    /**
     * Resolved on first access and reused afterwards, so the context is only queried once.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val packageManager: PackageManager by lazy {
        context.packageManager
    }

    /**
     * Prefers the manifest's plain label; when that is null, loads the labelRes string resource.
     * Computed once and cached.
     */
    private val applicationName: String by lazy {
        context.applicationInfo.run {
            nonLocalizedLabel?.toString() ?: context.getString(labelRes)
        }
    }

    /**
     * A null versionName is reported as an empty string rather than null.
     */
    private val applicationVersion: String by lazy {
        val packageName = context.applicationContext.packageName
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }

    override fun getAppName(): String? {
        return applicationName
    }

    override fun getAppVersion(): String? {
        return applicationVersion
    }

    override fun getDeviceCategory(): String? {
        return getMuxDeviceCategory()
    }

    override fun getDeviceId(): String? {
        // Not cached here; DeviceManager is asked on every call.
        return deviceManager.getDeviceIdSync()
    }

    override fun getDeviceName(): String? {
        return getMuxDeviceName()
    }

    override fun getElapsedRealtime(): Long {
        return System.currentTimeMillis()
    }

    override fun getHardwareArchitecture(): String {
        return Build.HARDWARE
    }

    override fun getManufacturer(): String? {
        return getMuxManufacturer()
    }

    override fun getModelName(): String? {
        return getMuxModelName()
    }

    override fun getNetworkConnectionType(): String? {
        return connectionType
    }

    override fun getOSFamily(): String? {
        return getMuxOSFamily()
    }

    override fun getOSVersion(): String? {
        return getMuxOSVersion()
    }

    override fun getPlayerSoftware(): String? {
        return playerSoftwareName
    }

    override fun getPlayerVersion(): String? {
        return playerSoftwareVersion
    }

    override fun getPluginName(): String? {
        return "popcornMuxSdk"
    }

    override fun getPluginVersion(): String? {
        return "1.34.0"
    }

    /**
     * Evaluated on every read, so it reflects the currently active network. The checks run in
     * order: a network with both wifi and cellular transports reports "wifi". A null active
     * network or null capabilities falls through to "unknown".
     */
    private val connectionType: String
        get() {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return when {
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "wifi"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "cellular"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "ethernet"
                else -> "unknown"
            }
        }

    @Deprecated("")
    fun getMuxDeviceCategory(): String? {
        // The when covers every DeviceType case without an else branch, so adding a new DeviceType
        // value requires a new mapping here.
        return when (deviceManager.getDeviceType()) {
            DeviceType.Phone -> "phone"
            DeviceType.Tablet -> "tablet"
            DeviceType.Television -> "tv"
        }
    }

    @Deprecated("")
    fun getMuxDeviceName(): String {
        return Build.DEVICE
    }

    @Deprecated("")
    fun getMuxManufacturer(): String {
        return Build.MANUFACTURER
    }

    @Deprecated("")
    fun getMuxModelName(): String {
        return Build.MODEL
    }

    @Deprecated("")
    fun getMuxOSFamily(): String? {
        return "Android"
    }

    @Deprecated("")
    fun getMuxOSVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun outputLog(priority: LogPriority, tag: String, message: String) {
        // Same as the four-argument overload, with no throwable attached.
        outputLog(priority, tag, message, null)
    }

    fun outputLog(tag: String, message: String) {
        // Always logs at verbose level, since this overload takes no priority.
        logger.v(tag, message)
    }

    fun outputLog(priority: LogPriority, tag: String, msg: String, t: Throwable?) {
        // Each LogPriority maps to the matching Logger level, with WARN becoming WARNING. This
        // when is also exhaustive, so a new priority needs its own case here.
        val level = when (priority) {
            LogPriority.VERBOSE -> Logger.Level.VERBOSE
            LogPriority.INFO -> Logger.Level.INFO
            LogPriority.DEBUG -> Logger.Level.DEBUG
            LogPriority.WARN -> Logger.Level.WARNING
            LogPriority.ERROR -> Logger.Level.ERROR
        }
        logger.log(level, tag, msg, t)
    }

    private companion object {
        private const val TAG = "MuxDevice"
    }
}
