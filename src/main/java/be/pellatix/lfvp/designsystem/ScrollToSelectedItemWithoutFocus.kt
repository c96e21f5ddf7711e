package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Same index rule as scrollToSelectedItemAndRequestFocus: no match falls back to index 0, and an
 * empty list returns early.
 */
internal suspend fun <T> scrollToSelectedItemWithoutFocus(
    items: List<T>,
    key: (T) -> Any?,
    selectedItemKey: Any?,
    state: LazyListState,
    scrollOffsetPx: Int,
    initialScrollCompleted: MutableState<Boolean>,
    hasFocus: MutableState<Boolean>
) {
    // Falls back to the first item when no key matches; nothing to do for an empty list
    val selectedIndex: Int = items.indexOfFirst { item ->
        key(item) == selectedItemKey
    }.takeIf { index ->
        index != -1
    } ?: 0.takeIf {
        items.isNotEmpty()
    } ?: return

    // Scrolls only after the initial scroll has completed and while the row is unfocused, so it
    // never moves a row the user is focused on.
    if (initialScrollCompleted.value && !hasFocus.value) {
        state.animateScrollToItem(selectedIndex, scrollOffsetPx)
    }
}
