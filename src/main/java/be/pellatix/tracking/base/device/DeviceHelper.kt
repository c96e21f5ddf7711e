/*
 * Derives device facts for tracking. Manufacturer, model and SDK version come from BuildWrapper
 * and the user agent from SystemWrapper. The device type is worked out from the given Context's UI
 * mode and screen width.
 */
package be.pellatix.tracking.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

class DeviceHelper(
    private val buildWrapper: BuildWrapper = BuildWrapper(),
    private val systemWrapper: SystemWrapper = SystemWrapper(),
) {
    /**
     * A smallest width of 600dp or more counts as a tablet, so 599 does not.
     */
    private fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    private fun isTv(context: Context): Boolean {
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun manufacturer(): String = buildWrapper.manufacturer

    fun model(): String = buildWrapper.model

    fun os(): String = "ANDROID"

    fun systemVersion(): String = buildWrapper.sdkVersion

    /**
     * TV is checked first, so a wide-screen TV reports "tv", not "tablet".
     */
    fun type(context: Context) =
        when {
            isTv(context) -> "tv"
            isTablet(context) -> "tablet"
            else -> "phone"
        }

    /**
     * Falls back to an empty string when SystemWrapper gives no user agent.
     */
    fun userAgent(): String = systemWrapper.userAgent ?: ""
}
