package be.pellatix.lfvp.components.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
	public void navigateToLoginPersuasion(NavController navController, String entrypoint, Function1<NavOptionsBuilder, Unit> navOptions);

	/**
	 * Show the login persuasion modal, on top of the current screen.
	 */
	public void navigateToLoginPersuasionDialog(NavController navController, String entrypoint);
}
