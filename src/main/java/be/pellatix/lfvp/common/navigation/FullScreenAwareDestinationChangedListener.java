package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import be.pellatix.streamz.StreamzMainActivity;

import net.pellatix.popcorn.extension.ActivityExtensionsKt;

/**
 * Applies the full-screen mode of the route. The orientation half that R8 merged into this class
 * is OrientationAwareDestinationChangedListener.
 */
public final class FullScreenAwareDestinationChangedListener implements NavDestinationChangedListener {
    public final RouteConfigMapper routeConfigMapper;

    public FullScreenAwareDestinationChangedListener(RouteConfigMapper routeConfigMapper) {
        this.routeConfigMapper = routeConfigMapper;
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        // Without a back stack entry the mapper is not called, and the full-screen state does not
        // change; a destination without a route config is skipped too.
        if (backStackEntry == null) {
            return;
        }
        RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);
        if (config == null) {
            return;
        }
        // The route's flag is passed on every change, false included, not only when
        // entering full screen.
        ActivityExtensionsKt.hideSystemUI(activity, config.isFullScreen);
    }
}
