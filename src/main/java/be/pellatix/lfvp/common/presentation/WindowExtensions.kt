/*
 * Draws the window edge to edge and sizes it to the decor view of the activity reached through its
 * context.
 */
package be.pellatix.lfvp.common.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat

fun Window.makeFullscreen() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    var context: Context = this.context
    var activityWindow: Window? = null
    // Walks ContextWrapper base contexts until an Activity appears; any other context ends the
    // walk and the window is not resized.
    while (true) {
        if (context is Activity) {
            activityWindow = context.window
            break
        }
        if (context !is ContextWrapper) {
            break
        }
        context = context.baseContext
    }
    val hostWindow = activityWindow ?: return
    setLayout(hostWindow.decorView.width, hostWindow.decorView.height)
}
