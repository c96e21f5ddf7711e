/*
 * Opens search with an optional prefilled query that may be null; when search is already on top,
 * no second search screen is pushed.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.searchcontainer.SearchRoute

class DefaultSearchNavigator : SearchNavigator {
    override fun navigateToSearch(controller: NavController, query: String?) {
        val options = navOptions { launchSingleTop = true }
        controller.navigate(SearchRoute(query), options)
    }
}
