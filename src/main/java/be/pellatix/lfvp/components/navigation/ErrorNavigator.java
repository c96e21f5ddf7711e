package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;

/**
 * The {@link ErrorNavigator} is responsible for navigating to a specified error.
 */
public interface ErrorNavigator {

	/**
	 * Navigate to the error screen.
	 */
	public void navigateToError(NavController navController, ErrorViewData errorViewData);
}
