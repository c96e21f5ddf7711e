/*
 * Reports the device's Widevine security level as 1 or 3 by opening a Widevine MediaDrm, reading
 * its securityLevel property and releasing it. How it is released depends on the SDK version, and
 * any exception yields 3.
 */
package net.pellatix.popcorn.drm

import android.annotation.TargetApi
import android.media.MediaDrm
import android.os.Build
import androidx.media3.common.C

internal object DrmLevelChecker {

    const val WIDEVINE_L1 = 1
    const val WIDEVINE_L3 = 3

    /**
     * Any value other than exactly "L1", including "L2", maps to level 3.
     */
    private fun extractLevel(mediaDrm: MediaDrm): Int =
        when (mediaDrm.getPropertyString("securityLevel")) {
            "L1" -> WIDEVINE_L1
            else -> WIDEVINE_L3
        }

    @TargetApi(Build.VERSION_CODES.P)
    private fun getLevelAboveOreo(drm: MediaDrm) = drm.use { extractLevel(it) }

    @Suppress("DEPRECATION")
    private fun getLevelOreo(drm: MediaDrm) = try { extractLevel(drm) } finally { drm.release() }

    fun getSecurityLevel(): Int = try {
        val drm = MediaDrm(C.WIDEVINE_UUID)
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> getLevelOreo(drm)
            else -> getLevelAboveOreo(drm)
        }
    } catch (e: Exception) {
        WIDEVINE_L3
    }
}
