package be.pellatix.lfvp.common.navigation;

import android.view.View;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import be.pellatix.streamz.StreamzMainActivity;

/**
 * Shows or hides the cast button from the route config. The bottom bar half that R8 merged into
 * this class is BottomBarNavDestinationChangedListener, its listener list
 * ListenerListNavDestinationChangedListener.
 */
public final class ChromeCastNavDestinationChangedListener implements NavDestinationChangedListener {
    public final RouteConfigMapper routeConfigMapper;

    public ChromeCastNavDestinationChangedListener(RouteConfigMapper routeConfigMapper) {
        this.routeConfigMapper = routeConfigMapper;
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        // Reading the Lazy may create the value on first access; a missing value just skips the
        // update.
        View castButton = activity.getCastButton();
        if (castButton == null || backStackEntry == null) {
            return;
        }
        // A null config means this destination has nothing to apply, so the button keeps its
        // previous visibility.
        RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);
        if (config == null) {
            return;
        }
        castButton.setVisibility(config.showChromecastButton ? View.VISIBLE : View.GONE);
    }
}
