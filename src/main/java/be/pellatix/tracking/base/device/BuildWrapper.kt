/*
 * Reads the device model, manufacturer and SDK level from Build once, when constructed.
 */
package be.pellatix.tracking.base.device

import android.os.Build

class BuildWrapper {
    val model: String = Build.MODEL
    val manufacturer: String = Build.MANUFACTURER
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()
}
