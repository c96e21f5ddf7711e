/*
 * Opens the developer settings screen, one shared route instance, from whichever navigation
 * controller is passed in.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.devsettings.DeveloperSettingsRoute

class DefaultDeveloperSettingsNavigator : DeveloperSettingsNavigator {
    override fun navigateToDeveloperSettings(navController: NavController) {
        navController.navigate(
            route = DeveloperSettingsRoute.INSTANCE,
            navOptions = navOptions {
                // A repeated call while the screen is on top does not stack it again.
                launchSingleTop = true
            },
        )
    }
}
