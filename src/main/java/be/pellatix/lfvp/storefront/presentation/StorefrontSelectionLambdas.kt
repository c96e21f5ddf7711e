/*
 * Builds the callbacks run when the root navigation selection changes or a TV guide channel is
 * picked. Each callback first acts on the selection. It then drops the saved scroll state and
 * focus key for parentRoute, so the screen under that route starts fresh.
 */
package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel as TvGuideDomain

internal fun RootNavDestinationChangedLambda(
    scrollToTopWithFocus: (Int) -> Unit,
    lazyListStatesHolder: LazyListStatesHolder,
    parentRoute: String,
    focusKeyStorage: FocusKeyHolder,
): (Int) -> Unit = { selectedIdx: Int ->
    scrollToTopWithFocus(selectedIdx)
    // Drop the currently selected state for the given scroller
    lazyListStatesHolder.scrollStates.remove(parentRoute)
    focusKeyStorage.focusCache.remove(parentRoute)
}

/**
 * JvmName keeps the two overloads apart on the JVM, where both function-typed parameters erase to
 * the same class.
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
    focusKeyStorage.focusCache.remove(parentRoute)
}
