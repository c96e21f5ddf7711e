/*
 * Callback for a destination change; the listeners shown map destination and entry to a
 * RouteConfig, skipping null entries.
 */
package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import be.pellatix.streamz.StreamzMainActivity;

public interface NavDestinationChangedListener {
    void onDestinationChanged(NavDestination navDestination, NavBackStackEntry navBackStackEntry, StreamzMainActivity streamzMainActivity);
}
