/*
 * Contract for opening the subscription screen with a navigation controller and the view data to
 * show on it.
 */
package be.pellatix.lfvp.features.subscription;

import androidx.navigation.NavController;

import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData;

public interface SubscriptionNavigator {
    void navigateToSubscription(NavController navController, SubscriptionScreenViewData data);
}
