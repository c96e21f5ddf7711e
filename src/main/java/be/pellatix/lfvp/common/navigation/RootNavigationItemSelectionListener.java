package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavController;

/**
 * Handles a tap on a root item of the bottom bar or the TV menu.
 */
public interface RootNavigationItemSelectionListener {
    boolean onNavItemSelected(int itemId, NavController navController);
}
