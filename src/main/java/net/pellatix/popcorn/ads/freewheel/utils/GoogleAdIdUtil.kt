/*
 * Reads the device advertising id through AdIdLoader. It returns null when the user limits ad
 * tracking or when loading throws anything at all.
 */
package net.pellatix.popcorn.ads.freewheel.utils

import android.content.Context
import advertising.AdIdLoader

object GoogleAdIdUtil {
    fun getId(context: Context): String? {
        return try {
            val advertisingInfo = AdIdLoader.load(context)
            when (advertisingInfo.limitAdTracking) {
                true -> null
                false -> advertisingInfo.id
            }
        } catch (exception: Throwable) {
            null
        }
    }
}
