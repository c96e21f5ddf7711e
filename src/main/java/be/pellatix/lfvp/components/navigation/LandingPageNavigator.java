package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

/**
 * The {@link LandingPageNavigator} allows for navigating to the landing page.
 */
public interface LandingPageNavigator {

    /**
     * Navigates the user to the landing page.
     */
    public void navigateToLandingPage(NavController navController);
}
