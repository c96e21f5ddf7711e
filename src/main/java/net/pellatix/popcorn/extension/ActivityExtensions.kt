/*
 * Activity helpers for display state. They read orientation from the current configuration, switch
 * full-screen immersive mode through the decor view's visibility flags, and read the system
 * auto-rotate setting.
 */
package net.pellatix.popcorn.extension

import android.app.Activity
import android.content.res.Configuration
import android.provider.Settings
import android.view.View

@Suppress("DEPRECATION")
val Activity.orientation get() = resources.configuration.orientation

@Suppress("DEPRECATION")
fun Activity.hideSystemUI(hide: Boolean = true) {
    // Sticky immersive mode lets a swipe show the bars for a while before they hide again. The
    // LAYOUT flags lay content out as if the bars were absent, so it does not jump when they
    // appear. With hide false, SYSTEM_UI_FLAG_VISIBLE clears every flag at once.
    window.decorView.systemUiVisibility = if (hide) {
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            // Hide navigation bar
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            // Hide status bar
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        View.SYSTEM_UI_FLAG_VISIBLE
    }
}

val Activity.isLandscape: Boolean
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * An auto-rotate value of 0 counts as locked. Any other value, or a missing setting, returns
 * false.
 */
fun Activity.isRotationLocked(): Boolean {
    try {
        if (android.provider.Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            ) == 0
        ) {
            return true
        }
    } catch (e: android.provider.Settings.SettingNotFoundException) {
        return false
    }

    return false
}
