/*
 * Groups the tab route list with the route-to-menu-item id map.
 */
package be.pellatix.lfvp.common.navigation

class RootNavDestinationChangedState(
    val tabNavigationRoutes: List<String>,
    val tvMenuRouteToId: Map<String, Int>,
)
