package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import be.pellatix.lfvp.storefront.StorefrontContainerRoute

/**
 * Options for the roots of the mobile bottom navigation: the back stack is popped to the
 * storefront container with its state saved, so each root keeps its own stack, and
 * [restoreState] brings a root's saved stack back.
 */
fun createRootMobileNavOptions(restoreState: Boolean): NavOptions = navOptions {
    popUpTo<StorefrontContainerRoute> { saveState = true }
    launchSingleTop = true
    this.restoreState = restoreState
}

/**
 * Opens the storefront with [storefrontId] in the storefront container.
 */
fun navigateToStorefrontContainer(navController: NavController, storefrontId: String, navOptions: NavOptions) {
    navController.navigate(StorefrontContainerRoute(storefrontId), navOptions)
}
