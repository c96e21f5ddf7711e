package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData

/**
 * On TV a functional pop-up is shown only when every call to action on it leads somewhere TV can
 * go; otherwise it is dropped without logging.
 */
class TvFunctionalPopUpNavigator(private val navigator: FunctionalPopUpNavigator) : FunctionalPopUpNavigator {
    override fun navigateToFunctionalPopUp(
        navController: NavController,
        functionalPopUp: FunctionalPopUp,
        trackingMetaData: FunctionalPopUpTrackingMetaData,
    ) {
        if (functionalPopUp.canNavigateToTv()) {
            navigator.navigateToFunctionalPopUp(navController, functionalPopUp, trackingMetaData)
        }
    }
}
