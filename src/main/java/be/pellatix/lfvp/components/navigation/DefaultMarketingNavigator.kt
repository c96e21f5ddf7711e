/*
 * Shows a marketing pop-up route with its tracking metadata, single top, but skips it when the
 * current destination is already a dialog.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.common.navigation.isDialog
import be.pellatix.lfvp.marketingmessages.MarketingRoute
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData

class DefaultMarketingNavigator : MarketingNavigator {
    override fun navigateToMarketingPopUp(
        controller: NavController,
        popUp: MarketingOverlay.PopUp,
        trackingMetaData: MarketingTrackingMetaData
    ) {
        // A null destination means nothing is shown yet, so the pop-up goes ahead; a dialog on top
        // drops this pop-up for good.
        val destination = controller.currentDestination
        if (destination != null && destination.isDialog()) {
            return
        }
        controller.navigate(MarketingRoute(popUp, trackingMetaData), navOptions { launchSingleTop = true })
    }
}
