package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import be.pellatix.lfvp.common.presentation.tv.TvMenuView;
import be.pellatix.streamz.StreamzMainActivity;

import timber.log.Timber;

/**
 * Sets the TV menu's selected item and visibility from the route config. It skips silently when
 * the menu view, back stack entry or config is null.
 */
public final class TvMenuDestinationChangedListener implements NavDestinationChangedListener {
    public final RouteConfigMapper routeConfigMapper;
    public TvMenuDestinationChangedListener(RouteConfigMapper routeConfigMapper) {
        this.routeConfigMapper = routeConfigMapper;
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        // Reading the Lazy may create the menu view on first access.
        TvMenuView tvMenuView = activity.getTvMenu();
        // A missing value just skips the update
        if (tvMenuView == null || backStackEntry == null) {
            return;
        }
        RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);
        if (config == null) {
            return;
        }
        // A null item keeps the current selection, while visibility is still applied below; so
        // does an item the menu lacks (a menu not set yet, or one without it), which is logged.
        if(config.getTvMenuItem() != null) {
            try {
                tvMenuView.setSelectedId(config.getTvMenuItem());
            } catch (IllegalStateException e) {
                Timber.e(e, "Could not select %s in tv menu", navDestination.getRoute());
            }
        }
        // Dialogs keep the current menu visibility
        if (!NavDestinationExtKt.isDialog(navDestination)) {
            tvMenuView.setMenuVisible(config.getShowTvMenu());
        }
    }
}
