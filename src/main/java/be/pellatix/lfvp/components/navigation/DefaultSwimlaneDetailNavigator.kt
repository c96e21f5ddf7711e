/*
 * Opens the detail page of one swimlane, passing its id and the title to show, with single top on
 * the route.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.storefront.SwimlaneDetailRoute

class DefaultSwimlaneDetailNavigator : SwimlaneDetailNavigator {
    override fun navigateToSwimlaneDetail(controller: NavController, swimlaneId: String, title: String) {
        controller.navigate(SwimlaneDetailRoute(swimlaneId, title), navOptions { launchSingleTop = true })
    }
}
