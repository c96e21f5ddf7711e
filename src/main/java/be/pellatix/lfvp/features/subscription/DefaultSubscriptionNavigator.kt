/*
 * Opens the subscription screen with the given view data as its route argument.
 */
package be.pellatix.lfvp.features.subscription

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.subscription.SubscriptionRoute
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData

class DefaultSubscriptionNavigator : SubscriptionNavigator {
    override fun navigateToSubscription(controller: NavController, data: SubscriptionScreenViewData) {
        // launchSingleTop stops a second subscription screen from being stacked when one is
        // already on top of the back stack.
        controller.navigate(SubscriptionRoute(data), navOptions { launchSingleTop = true })
    }
}
