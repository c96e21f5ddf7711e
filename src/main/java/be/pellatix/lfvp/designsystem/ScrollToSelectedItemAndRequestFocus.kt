package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * For example, with 5 items and no key equal to selectedItemKey, the row scrolls to index 0. An
 * empty list returns without scrolling.
 */
internal suspend fun <T> scrollToSelectedItemAndRequestFocus(
    items: List<T>,
    key: (T) -> Any?,
    selectedItemKey: Any?,
    state: LazyListState,
    scrollOffsetPx: Int,
    selectedItemFocusRequester: FocusRequester,
    selectedItemPlaced: MutableState<Boolean>
) {
    // Falls back to the first item when no key matches; nothing to do for an empty list
    val selectedIndex: Int = items.indexOfFirst { item ->
        key(item) == selectedItemKey
    }.takeIf { index ->
        index != -1
    } ?: 0.takeIf {
        items.isNotEmpty()
    } ?: return

    state.animateScrollToItem(selectedIndex, scrollOffsetPx)
    // After the awaited scroll, focus is requested only if the selected item has actually been
    // placed. Otherwise it stays where it is.
    if (selectedItemPlaced.value) {
        selectedItemFocusRequester.requestFocus()
    }
}
