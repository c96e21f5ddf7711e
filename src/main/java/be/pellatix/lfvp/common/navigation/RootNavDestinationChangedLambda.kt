package be.pellatix.lfvp.common.navigation

import androidx.navigation.NavDestination
import arrow.core.Either
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import kotlin.isDialog
import timber.log.Timber

internal fun RootNavDestinationChangedLambda(
    destination: NavDestination,
    tvMenuView: TvMenuView,
    tabNavigationRoutes: List<String>,
    tvMenuRouteToId: Map<String, Int>,
): (String) -> Unit = { route: String ->
    if (!destination.isDialog()) {
        // Tab routes match by prefix, so a tab route followed by arguments still hides the menu.
        // Dialog destinations leave the menu visibility unchanged.
        tvMenuView.setMenuVisible(!tabNavigationRoutes.any { route.startsWith(it) })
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

/**
 * Scrolls to the selected index, then discards the saved scroll and focus state for parentRoute so
 * they are not restored later.
 */
internal fun RootNavDestinationChangedLambda(
    scrollToTopWithFocus: (Int) -> Unit,
    lazyListStatesHolder: LazyListStatesHolder,
    parentRoute: String,
    focusKeyStorage: FocusKeyHolder,
): (Int) -> Unit = { selectedIdx: Int ->
    scrollToTopWithFocus(selectedIdx)
    // Drop the currently selected state for the given scroller
    lazyListStatesHolder.scrollStates.remove(parentRoute)
    focusKeyStorage.remove(parentRoute)
}

/**
 * JvmName is needed because this overload and the Int overload erase to the same JVM signature,
 * since both function-type parameters become Function1.
 */
@JvmName("channelSelectedLambda")
internal fun RootNavDestinationChangedLambda(
    selectEpgChannel: (TvGuideDomain) -> Unit,
    lazyListStatesHolder: LazyListStatesHolder,
    parentRoute: String,
    focusKeyStorage: FocusKeyHolder,
): (Swimlane.TvGuide.Channel) -> Unit = { channel: Swimlane.TvGuide.Channel ->
    selectEpgChannel(channel.domain)
    // Drop the currently selected state for the given scroller
    lazyListStatesHolder.scrollStates.remove(parentRoute)
    focusKeyStorage.remove(parentRoute)
}
