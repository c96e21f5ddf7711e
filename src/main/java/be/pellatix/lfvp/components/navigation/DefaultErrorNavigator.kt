/*
 * Shows the error screen described by the given view data; a second error while the error screen
 * is on top does not push another copy.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.errorhandling.ErrorRoute
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

class DefaultErrorNavigator : ErrorNavigator {
    override fun navigateToError(controller: NavController, data: ErrorViewData) {
        controller.navigate(ErrorRoute(data), navOptions { launchSingleTop = true })
    }
}
