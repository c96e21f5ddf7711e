package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments;

/**
 * Navigator that navigates to pages related to a profile of the user.
 */
public interface ProfileNavigator {

	/**
	 * Navigates to the profile page.
	 */
	public void navigateToProfile(NavController navController);

	/**
	 * Navigate to the profile switcher
	 */
	public void navigateToProfileSwitcher(NavController navController, String entrypoint);

	/**
	 * Navigate to the profile form
	 */
	public void navigateToProfileForm(NavController navController, ProfileFormFragmentArguments profileFormFragmentArguments);

	/**
	 * Navigate to the profile editor
	 */
	public void navigateToProfileEditor(NavController navController);
}
