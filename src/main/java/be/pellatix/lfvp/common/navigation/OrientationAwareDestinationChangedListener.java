package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import be.pellatix.lfvp.common.DefaultOrientationHelper;
import be.pellatix.streamz.StreamzMainActivity;

/**
 * Applies the orientation of the route.
 */
public final class OrientationAwareDestinationChangedListener implements NavDestinationChangedListener {
    public final RouteConfigMapper routeConfigMapper;
    public final DefaultOrientationHelper orientationHelper = new DefaultOrientationHelper();

    public OrientationAwareDestinationChangedListener(RouteConfigMapper routeConfigMapper) {
        this.routeConfigMapper = routeConfigMapper;
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        // A missing back stack entry or route config just skips the update.
        if (backStackEntry == null) {
            return;
        }
        RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);
        if (config == null) {
            return;
        }
        // The orientation is passed on exactly as the route config holds it.
        this.orientationHelper.setRequestedOrientation(activity, config.orientation);
    }
}
