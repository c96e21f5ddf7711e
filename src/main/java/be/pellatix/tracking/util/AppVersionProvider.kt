/*
 * Reads the installed app's version name from the package manager.
 */
package be.pellatix.tracking.util

import android.content.Context
import android.content.pm.PackageInfo

internal object AppVersionProvider {
    fun version(context: Context): String {
        val pInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
        // Gives an empty string when no version name is available.
        return pInfo?.versionName ?: ""
    }
}
