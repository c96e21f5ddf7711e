/*
 * Context extension properties give the app's label and a user-agent built from that label, the
 * installed version name (or "?" if the package lookup fails) and the Android release.
 */
package net.pellatix.popcorn.player.exoplayer.extension

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.media3.common.util.Util

/**
 * Gets the application name.
 */
val Context.appName: String
    get() = applicationInfo.loadLabel(packageManager).toString()

/**
 * Gets the default User Agent.
 */
val Context.userAgent: String
    get() {
        val applicationName = appName
        val deviceDebugInfo = Util.DEVICE_DEBUG_INFO
        val versionName: String? = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }

        // Layout is <label>/<version> (Linux;Android <release>) AndroidXMedia3/1.8.0.
        return applicationName +
            '/' + versionName +
            " (Linux;Android " + Build.VERSION.RELEASE +
            ") AndroidXMedia3/1.8.0"
    }
