package be.pellatix.lfvp.components.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

/**
 * Navigator that navigates to pages related to the login of the user.
 */
public interface LoginNavigator {

	/**
	 * Navigate to a login [url] that is opened in a Chrome Custom Tab
	 */
	public void navigateToLogin(FragmentActivity activity, NavController navController, String url);

	/**
	 * Show the login persuasion bottom sheet, on top of the current screen.
	 */
	public void navigateToLoginPersuasion(NavController navController, String entrypoint, TvProfileNavigator$$ExternalSyntheticLambda0 navOptions);

	/**
	 * Show the login persuasion modal, on top of the current screen.
	 */
	public void navigateToLoginPersuasionDialog(NavController navController, String entrypoint);
}
