/*
 * Shows a functional pop-up as a graph route with its tracking metadata, unless a dialog
 * destination is already current; in that case the call returns and the pop-up is not shown later.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.common.navigation.isDialog
import be.pellatix.lfvp.functional.popup.FunctionalPopupRoute
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData

class DefaultFunctionalPopUpNavigator : FunctionalPopUpNavigator {
    override fun navigateToFunctionalPopUp(
        navController: NavController,
        functionalPopUp: FunctionalPopUp,
        trackingMetaData: FunctionalPopUpTrackingMetaData
    ) {
        // Null while the graph has no destination yet; the pop-up is then shown.
        val destination = navController.currentDestination
        // A dialog is already showing, so the pop-up is not stacked on top of it
        if (destination != null && destination.isDialog()) return
        navController.navigate(
            route = FunctionalPopupRoute(functionalPopUp, trackingMetaData),
            navOptions = navOptions {
                launchSingleTop = true
            },
        )
    }
}
