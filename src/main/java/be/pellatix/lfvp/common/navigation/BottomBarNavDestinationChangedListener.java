/*
 * On each navigation change, the route config mapper is asked for the new destination's settings,
 * and these are applied to the main activity's bottom bar.
 */
package be.pellatix.lfvp.common.navigation;

import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import be.pellatix.streamz.StreamzMainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Sets the bottom bar's checked item and visibility from the route config. It skips silently when
 * the bar, back stack entry or config is null.
 */
public final class BottomBarNavDestinationChangedListener implements NavDestinationChangedListener {
    public final RouteConfigMapper routeConfigMapper;

    public BottomBarNavDestinationChangedListener(RouteConfigMapper routeConfigMapper) {
        this.routeConfigMapper = routeConfigMapper;
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        BottomNavigationViewController controller = activity.getBottomNavViewController();
        if (controller == null || backStackEntry == null) {
            return;
        }
        BottomNavigationView bottomNav = controller.bottomNav;
        // Visibility is only set once a config is found, so an unknown route leaves the bar as it
        // was.
        RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);
        if (config == null) {
            return;
        }
        Integer bottomBarMenuItem = config.bottomBarMenuItem;
        // A config without a menu item keeps the current selection, and an id the menu lacks is
        // ignored.
        if (bottomBarMenuItem != null) {
            MenuItem item = bottomNav.getMenu().findItem(bottomBarMenuItem);
            if (item != null) {
                item.setChecked(true);
            }
        }
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        bottomNav.setVisibility(config.showBottomBar ? View.VISIBLE : View.GONE);
    }
}
