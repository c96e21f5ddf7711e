package be.pellatix.lfvp.common.navigation

import androidx.navigation.NavDestination
import arrow.core.Either
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import timber.log.Timber

internal fun RootNavDestinationChangedLambda(
    destination: NavDestination,
    tvMenuView: TvMenuView,
    tabNavigationRoutes: List<String>,
    tvMenuRouteToId: Map<String, Int>,
): (String) -> Unit = { route: String ->
    if (!destination.isDialog()) {
        // Tab routes match by prefix, so a tab route followed by arguments still shows the menu.
        // Dialog destinations leave the menu visibility unchanged.
        tvMenuView.isMenuVisible = tabNavigationRoutes.any { route.startsWith(it) }
    }
    Either.catch {
        tvMenuRouteToId[route]?.let { tvMenuView.setSelectedId(it) }
    }.onLeft {
        val message = "Could not select $route in tv menu"
        // Prefix the message with the calling source location when it is available
        val caller = Thread.currentThread().stackTrace.getOrNull(2)
        val taggedMessage = if (caller != null) {
            "${caller.fileName}:${caller.lineNumber} - $message"
        } else {
            "$message - ${System.currentTimeMillis()}"
        }
        Timber.e(Exception(taggedMessage))
    }
}
