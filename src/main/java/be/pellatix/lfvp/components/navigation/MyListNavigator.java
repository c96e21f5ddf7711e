package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

/**
 * The {@link MyListNavigator} allows for navigating to the my list page.
 */
public interface MyListNavigator {

	/**
	 * Navigates the user to the my list page.
	 */
	public void navigateToMyList(NavController navController, boolean startMyListSearch);
}
