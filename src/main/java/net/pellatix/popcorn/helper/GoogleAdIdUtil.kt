/*
 * Returns the Google advertising ID, or null when limit-ad-tracking is on or the lookup throws
 * anything.
 */
package net.pellatix.popcorn.helper

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

object GoogleAdIdUtil {
    fun getId(context: Context): String? {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)?.takeUnless { it.isLimitAdTrackingEnabled }?.id
        } catch (throwable: Throwable) {
            null
        }
    }
}
