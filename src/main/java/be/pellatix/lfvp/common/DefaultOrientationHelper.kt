/*
 * Sets an activity's requested orientation from an OrientationMode. Portrait and free rotation are
 * applied at once, while fixed landscape is posted to the main thread. Every call first clears any
 * request still pending.
 */
package be.pellatix.lfvp.common

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper

class DefaultOrientationHelper {
    val handler = Handler(Looper.getMainLooper())

    fun setRequestedOrientation(activity: Activity, orientationMode: OrientationMode) {
        // Cancelling a pending landscape post stops it from overriding a mode chosen by a later
        // call.
        handler.removeCallbacksAndMessages(null)
        when (orientationMode) {
            OrientationMode.ALLOW_LANDSCAPE -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_USER

            OrientationMode.FIXED_LANDSCAPE -> handler.post(
                OrientationRunnable(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            )
            OrientationMode.FIXED_PORTRAIT -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private class OrientationRunnable(private val activity: Activity, private val orientation: Int) :
        Runnable {
        override fun run() {
            activity.requestedOrientation = orientation
        }
    }
}
