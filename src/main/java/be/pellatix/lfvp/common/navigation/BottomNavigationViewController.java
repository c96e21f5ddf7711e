/*
 * Wraps one BottomNavigationView, set once by the constructor and never reassigned.
 */
package be.pellatix.lfvp.common.navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavigationViewController {
    public final BottomNavigationView bottomNav;
    public BottomNavigationViewController(BottomNavigationView bottomNav) {
        this.bottomNav = bottomNav;
    }
}
