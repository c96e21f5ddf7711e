package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import timber.log.Timber;

public final class DefaultBottomNavigationReselectionListener implements BottomNavigationReselectionListener {
    /**
     * Bottom-bar item ids to the root route of their tab; the map given to the constructor is
     * stored as is, not copied.
     */
    public final Map<Integer, Object> rootNavMap;
    public DefaultBottomNavigationReselectionListener(Map<Integer, Object> rootNavMap) {
        this.rootNavMap = rootNavMap;
    }

    /**
     * Brings the tab back to its root screen. An item with no entry in the map, or no current
     * destination, leaves the back stack as it is; the tap counts as handled either way.
     */
    @Override
    public final boolean onNavItemReselected(int itemId, NavController navController) {
        Object route = rootNavMap.get(itemId);
        if (route == null) {
            return true;
        }
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination == null) {
            return true;
        }
        // This checks whether the current destination is declared with the same route class as
        // the root object.
        boolean hasRoute = NavDestination.Companion.hasRoute(currentDestination, JvmClassMappingKt.getKotlinClass(route.getClass()));
        Timber.Forest.d("Root navigation reselection: " + currentDestination, new Object[0]);
        if (hasRoute) {
            // Already on the root route, so navigate to it again rather than popping.
            navController.navigate(route, builder -> {
                builder.popUpTo(route, popUpTo -> {
                    popUpTo.setInclusive(true);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        } else {
            navController.popBackStack(route, false);
        }
        return true;
    }
}
