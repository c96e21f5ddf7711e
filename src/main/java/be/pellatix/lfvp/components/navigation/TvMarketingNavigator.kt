package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData

/**
 * On TV a marketing pop-up is shown only when every call to action on it leads somewhere TV can
 * go; otherwise it is dropped without logging.
 */
class TvMarketingNavigator(private val navigator: MarketingNavigator) : MarketingNavigator {
    override fun navigateToMarketingPopUp(
        navController: NavController,
        popUp: MarketingOverlay.PopUp,
        trackingMetaData: MarketingTrackingMetaData,
    ) {
        if (canNavigateToTv(popUp)) {
            navigator.navigateToMarketingPopUp(navController, popUp, trackingMetaData)
        }
    }
}
