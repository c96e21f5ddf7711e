/*
 * Opens the landing page route; calling it while the landing page is already on top leaves the
 * back stack as it is.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute

class DefaultLandingPageNavigator : LandingPageNavigator {
    override fun navigateToLandingPage(controller: NavController) {
        controller.navigate(LandingPageRoute, navOptions { launchSingleTop = true })
    }
}
