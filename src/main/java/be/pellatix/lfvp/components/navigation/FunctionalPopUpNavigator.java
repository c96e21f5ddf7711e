package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData;

/**
 * The {@link FunctionalPopUpNavigator} is responsible for navigating to a specified functional pop-up.
 */
public interface FunctionalPopUpNavigator {

	/**
	 * Navigate to the functional pop-up screen.
	 */
	public void navigateToFunctionalPopUp(NavController navController, FunctionalPopUp functionalPopUp, FunctionalPopUpTrackingMetaData trackingMetaData);
}
