/*
 * Lets sensor readings drive an activity's requested orientation in fullscreen, unless a manual or
 * system rotation lock applies. onOrientationChanged checks the rotation lock, then chooses a
 * mapping by the device's natural orientation, which is computed once and cached. Only angles near
 * a right angle change anything. lockLandscape and lockPortrait write sensor-restricted
 * orientations that the mappings read back as lock flags, so activity.requestedOrientation is the
 * only state the calls share.
 */
package net.pellatix.popcorn.listener

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import net.pellatix.popcorn.extension.isRotationLocked
import kotlin.math.abs

class FullscreenOrientationListener(private val activity: Activity) : OrientationEventListener(activity) {

    companion object {
        private const val ROT_0 = 0
        private const val ROT_90 = 90
        private const val ROT_180 = 180
        private const val ROT_270 = 270
        private const val ROT_360 = 360

        /**
         * A match needs a distance strictly below this, so 87 and 93 map to 90, while 85 and 95
         * match nothing and leave the orientation as it is.
         */
        private const val ROT_THRESHOLD = 5
    }

    /**
     * Computed on first read, usually the first sensor event, and never recomputed after that.
     */
    internal val defaultOrientation: Int by lazy { getDefaultOrientation(activity) }

    private fun getDefaultOrientation(activity: Activity): Int {
        val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val configuration = activity.resources.configuration

        @Suppress("DEPRECATION")
        val defaultDisplay = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            manager.defaultDisplay
        } else {
            activity.display
        }

        // With no display, rotation is null, neither condition below matches and the result is
        // portrait.
        val rotation = defaultDisplay?.rotation

        // The device's natural orientation is landscape when an unrotated display is in landscape
        // or a display rotated by 90 degrees is in portrait.
        return if ((
                (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                    (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ) ||
            (
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                    (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                )
        ) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setOrientationForDefaultLandscape(orientation: Int) {
        // Landscape-natural mapping: 0 or 360 gives landscape, 90 gives portrait, 180 gives
        // reverse landscape and 270 gives reverse portrait. A portrait lock skips the landscape
        // targets and a landscape lock skips the portrait ones.
        if (abs(orientation) < ROT_THRESHOLD || abs(orientation - ROT_360) < ROT_THRESHOLD) {
            if (!orientationLockedPortrait)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (abs(orientation - ROT_90) < ROT_THRESHOLD) {
            if (!orientationLockedLandscape)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (abs(orientation - ROT_180) < ROT_THRESHOLD) {
            if (!orientationLockedPortrait)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        } else if (abs(orientation - ROT_270) < ROT_THRESHOLD) {
            if (!orientationLockedLandscape)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setOrientationForDefaultPortrait(orientation: Int) {
        // Portrait-natural mapping, one step ahead of the landscape one. For example, 358 is 2
        // from 360 and gives portrait unless locked landscape, and 92 gives reverse landscape
        // unless locked portrait.
        if (abs(orientation) < ROT_THRESHOLD || abs(orientation - ROT_360) < ROT_THRESHOLD) {
            if (!orientationLockedLandscape)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (abs(orientation - ROT_90) < ROT_THRESHOLD) {
            if (!orientationLockedPortrait)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        } else if (abs(orientation - ROT_180) < ROT_THRESHOLD) {
            if (!orientationLockedLandscape)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        } else if (abs(orientation - ROT_270) < ROT_THRESHOLD) {
            if (!orientationLockedPortrait)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Read fresh on each access, so writing any other requested orientation clears it.
     */
    internal val orientationLockedLandscape: Boolean
        get() = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    internal val orientationLockedPortrait: Boolean
        get() = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

    internal val isRotationLocked: Boolean
        get() = activity.isRotationLocked()

    fun lockLandscape() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockPortrait() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    override fun onOrientationChanged(orientation: Int) {
        // Unknown angles, such as when the device lies flat, and a system rotation lock both leave
        // everything unchanged.
        if (isRotationLocked || orientation == ORIENTATION_UNKNOWN) return

        if (defaultOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientationForDefaultPortrait(orientation)
        } else {
            setOrientationForDefaultLandscape(orientation)
        }
    }
}
