/*
 * Declares a restart to home from a Context, with an optional TV navigation id.
 */
package be.pellatix.lfvp.components.navigation

import android.content.Context

interface RestartNavigator {
    fun restartToHome(context: Context, tvNavigationId: String? = null)
}
