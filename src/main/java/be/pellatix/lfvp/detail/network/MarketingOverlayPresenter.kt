/*
 * Sends a domain marketing overlay down one of two display paths, chosen by its subtype. It holds
 * no state, so each call acts at once and on its own.
 */
package be.pellatix.lfvp.detail.network

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import be.pellatix.lfvp.common.marketing.MarketingSnackbarOverlayPresenter
import be.pellatix.lfvp.common.marketing.presentSnackbarOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator

/**
 * Shows a marketing overlay: a pop-up through the app navigator, a snackbar on the fragment.
 */
class MarketingOverlayPresenter(
    private val landingPageNavigator: StreamzLandingPageNavigator,
    private val snackbarOverlayPresenter: MarketingSnackbarOverlayPresenter,
) {
    /**
     * Callers pass both the fragment and the navController on every call, though each path uses
     * only one of them. trackingMetaData reaches only the pop-up path.
     */
    fun presentMarketingOverlay(
        fragment: Fragment,
        navController: NavController,
        marketingOverlay: MarketingOverlay,
        trackingMetaData: MarketingTrackingMetaData,
    ) {
        when (marketingOverlay) {
            is MarketingOverlay.PopUp ->
                landingPageNavigator.navigator.navigateToMarketingPopUp(navController, marketingOverlay, trackingMetaData)
            is MarketingOverlay.Snackbar -> snackbarOverlayPresenter.presentSnackbarOverlay(fragment, marketingOverlay)
        }
    }
}
