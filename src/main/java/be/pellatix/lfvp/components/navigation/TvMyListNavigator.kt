package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.storefront.MyListStorefrontRoute
import be.pellatix.lfvp.storefront.presentation.MyListTab

/**
 * My list on TV is a storefront of its own, pushed on the stack.
 */
class TvMyListNavigator : MyListNavigator {
    override fun navigateToMyList(controller: NavController, restoreState: Boolean) {
        controller.navigate(MyListStorefrontRoute(MyListTab.MY_LIST), navOptions { launchSingleTop = true })
    }
}
