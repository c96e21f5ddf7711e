/*
 * Sets or clears the window's keep-screen-on flag on each destination change, based on whether the
 * injected predicate accepts the new route.
 */
package be.pellatix.lfvp.common.navigation

import android.view.Window
import android.view.WindowManager
import androidx.navigation.NavDestination

internal class KeepScreenOnDestinationChangeListener(
    private val shouldKeepScreenOn: (String) -> Boolean,
) {

    fun onDestinationChanged(
        destination: NavDestination,
        window: Window?,
    ) {
        destination.handleRoute { route ->
            if (shouldKeepScreenOn(route)) {
                // With a null window the flag is left as it was.
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
