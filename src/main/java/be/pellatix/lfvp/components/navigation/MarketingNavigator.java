package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay;
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData;

/**
 * The {@link MarketingNavigator} is responsible for navigating to a marketing pop-up.
 */
public interface MarketingNavigator {

	/**
	 * Navigate to the marketing pop up screen.
	 */
	public void navigateToMarketingPopUp(NavController navController, MarketingOverlay.PopUp popUp, MarketingTrackingMetaData trackingMetaData);
}
