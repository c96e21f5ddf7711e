package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

/**
 * The {@link DeveloperSettingsNavigator} allows to navigate to the developer settings screen.
 */
public interface DeveloperSettingsNavigator {

	/**
	 * Navigates the user to the developer settings screen.
	 */
	public void navigateToDeveloperSettings(NavController navController);
}
