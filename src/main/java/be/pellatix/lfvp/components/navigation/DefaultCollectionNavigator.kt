/*
 * Opens the collection page for one collection id as a typed graph route.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.collection.CollectionRoute

class DefaultCollectionNavigator : CollectionNavigator {
    override fun navigateToCollectionPage(
        navController: NavController,
        collectionId: String
    ) {
        navController.navigate(
            route = CollectionRoute(collectionId),
            navOptions = navOptions {
                // Single top: when this route is already on top of the back stack, no second copy
                // is pushed.
                launchSingleTop = true
            },
        )
    }
}
