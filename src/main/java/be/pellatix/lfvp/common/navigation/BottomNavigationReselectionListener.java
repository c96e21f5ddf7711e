package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavController;

/**
 * Handles a tap on the bottom-bar item that is already selected.
 */
public interface BottomNavigationReselectionListener {
    boolean onNavItemReselected(int itemId, NavController navController);
}
