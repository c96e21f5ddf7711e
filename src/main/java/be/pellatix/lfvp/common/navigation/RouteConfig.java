/*
 * Immutable per-route settings read by the destination listeners: bottom bar, cast button,
 * full-screen, orientation and TV menu.
 */
package be.pellatix.lfvp.common.navigation;

import be.pellatix.lfvp.common.OrientationMode;

public final class RouteConfig {
    public final boolean showBottomBar;
    public final Integer bottomBarMenuItem;
    public final boolean showChromecastButton;

    public RouteConfig(boolean showBottomBar, Integer bottomBarMenuItem, boolean showChromecastButton, boolean isFullScreen, OrientationMode orientation, boolean showTvMenu, Integer tvMenuItem) {
        this.showBottomBar = showBottomBar;
        this.bottomBarMenuItem = bottomBarMenuItem;
        this.showChromecastButton = showChromecastButton;
        // Passed to hideSystemUI by the full-screen listener.
        this.isFullScreen = isFullScreen;
        this.orientation = orientation;
        this.showTvMenu = showTvMenu;
        this.tvMenuItem = tvMenuItem;
    }

    /**
     * True hides the system UI for that route.
     */
    public final boolean isFullScreen;
    public final OrientationMode orientation;
    public final boolean showTvMenu;
    /**
     * A null item leaves the TV menu's current selection as it is, while its visibility is still
     * applied.
     */
    public final Integer tvMenuItem;
    public final Integer getTvMenuItem() {
        return tvMenuItem;
    }
    public final boolean getShowTvMenu() { return showTvMenu; }
}
