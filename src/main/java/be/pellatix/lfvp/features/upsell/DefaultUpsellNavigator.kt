/*
 * Implements UpsellNavigator by pushing type-safe routes onto the given NavController. Both routes
 * carry screenName.name and the view state, so the destination can rebuild its screen from them.
 */
package be.pellatix.lfvp.features.upsell

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.components.navigation.createRootMobileNavOptions
import be.pellatix.lfvp.upsell.UpsellDialogRoute
import be.pellatix.lfvp.upsell.UpsellRoute
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import garnolin.lfvp.analytics.UpsellScreenName

/**
 * Upsell on phones and tablets: a root screen, or a dialog over the current screen.
 */
class DefaultUpsellNavigator : UpsellNavigator {
    override fun navigateToUpsell(controller: NavController, state: UpsellViewState, screenName: UpsellScreenName) {
        controller.navigate(UpsellRoute(screenName.name, state), createRootMobileNavOptions(false))
    }

    override fun navigateToUpsellDialog(
        activity: FragmentActivity,
        controller: NavController,
        backTitle: String?,
        state: UpsellViewState,
        screenName: UpsellScreenName,
    ) {
        // An empty navOptions block sets no popUpTo and no launchSingleTop, so the dialog is
        // pushed on top of the back stack and back returns to the screen below it.
        controller.navigate(UpsellDialogRoute(screenName.name, state), navOptions { })
    }
}
