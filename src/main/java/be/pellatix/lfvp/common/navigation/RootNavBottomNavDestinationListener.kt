/*
 * Keeps the bottom or top navigation controller in step with the current route: listed tab routes
 * show the bar and select their mapped item, and any other route hides it.
 */
package be.pellatix.lfvp.common.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination
import be.pellatix.lfvp.common.navigation.handleRoute

internal class RootNavBottomNavDestinationListener(
    private val tabNavigationRoutes: List<String>,
    private val tvMenuRouteToId: Map<String, Int>,
) : BottomNavDestinationChangedListener {

    override fun onDestinationChanged(
        dest: NavDestination,
        bottomNavViewController: BottomNavigationViewController,
        activity: ComponentActivity
    ) {
        dest.handleRoute { route ->
            if (route !in tabNavigationRoutes) {
                // Selection is cleared only in top-nav mode; in other modes it is left unchanged
                // while the bar is hidden.
                if (bottomNavViewController.isTopNav) {
                    bottomNavViewController.unselectItem()
                }
                bottomNavViewController.isBottomBarVisible = false
            } else {
                // A tab route with no map entry still shows the bar but changes no selection.
                tvMenuRouteToId[route]?.let { bottomNavViewController.setSelectedId(it) }
                bottomNavViewController.isBottomBarVisible = true
            }
        }
    }
}
