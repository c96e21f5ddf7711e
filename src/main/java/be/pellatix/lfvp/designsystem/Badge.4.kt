package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

@Composable
fun LargeAvatar(
    state: AvatarViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Avatar(
        state = state,
        avatarSize = AvatarSize.Large,
        modifier = modifier,
        interactionSource = interactionSource,
        enabled = enabled,
        onClick = onClick,
    )
}

@Composable
fun <T> LazyRowWithSelectedItem(
    list: List<T>,
    itemKey: (T) -> Any,
    selectedKey: Any?,
    modifier: Modifier,
    horizontalSpacing: Dp,
    state: LazyListState = rememberLazyListState(),
    horizontalArrangement: Arrangement.Horizontal,
    contentPadding: PaddingValues,
    onRowFocusChanged: (FocusState) -> Unit,
    onItemClicked: () -> Unit = {},
    content: @Composable (T) -> Unit,
) {
    with(LocalDensity.current) {
        // roundToPx needs a Density, which is why the body runs inside LocalDensity.
        val spacing: Int = horizontalSpacing.roundToPx()
        val focusRequester = remember { FocusRequester() }
        val scope = rememberCoroutineScope()
        val clickHandled = remember { mutableStateOf(false) }
        val scrollableChildIsFocused = remember { mutableStateOf(false) }
        val lazyRowIsFocused = remember { mutableStateOf(false) }

        LazyRow(
            modifier = modifier
                .onFocusChanged {
                    lazyRowIsFocused.value = it.hasFocus
                    onRowFocusChanged(it)
                }
                .focusProperties {
                    // Entering the row moves focus to the selected item when it is on screen,
                    // otherwise the row is scrolled towards it first.
                    enter = {
                        clickHandled.value = false
                        val selectedIndex = list.indexOfFirst { item -> itemKey(item) == selectedKey }
                        if (state.layoutInfo.visibleItemsInfo.any { item -> item.index == selectedIndex }) {
                            // Only the selected item's Box carries this requester, so it is
                            // returned only when that item is on screen.
                            focusRequester
                        } else {
                            // indexOfFirst gives -1 when no item matches selectedKey, and then no
                            // scroll happens.
                            if (selectedIndex >= 0) {
                                scope.launch {
                                    // The negative offset places the selected item one spacing in
                                    // from the row start. For example, 8.dp at density 2 gives 16
                                    // px, so the item starts 16 px in and the gap before it stays
                                    // visible.
                                    state.scrollToItem(selectedIndex, -spacing)
                                }
                            }
                            // The selected item is not composed yet, so its requester is not
                            // attached. The default lets focus land on a visible child while the
                            // scroll runs.
                            FocusRequester.Default
                        }
                    }
                },
            state = state,
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
        ) {
            items(list, key = itemKey) { item ->
                Box(
                    modifier = Modifier
                        .then(
                            if (itemKey(item) == selectedKey) {
                                Modifier.focusRequester(focusRequester)
                            } else {
                                Modifier
                            },
                        )
                        .onFocusChanged {
                            scrollableChildIsFocused.value = it.hasFocus
                        }
                        .onPreviewKeyEvent {
                            // Only KeyUp counts, so one centre press sets the flag once rather
                            // than also on KeyDown.
                            if (it.key == Key.DirectionCenter && it.type == KeyEventType.KeyUp) {
                                clickHandled.value = true
                            }
                            // Returning false lets the key event still reach the item's own
                            // handlers.
                            false
                        },
                ) {
                    content(item)
                }
            }
        }

        val scrolledToSelectedItem = remember { mutableStateOf(false) }

        LaunchedEffect(scrollableChildIsFocused.value) {
            // The scroll runs once, the first time no item holds focus, and only if the selected
            // key is in the list.
            if (!scrollableChildIsFocused.value && !scrolledToSelectedItem.value) {
                val selectedIndex = list.indexOfFirst { itemKey(it) == selectedKey }
                if (selectedIndex >= 0) {
                    state.scrollToItem(selectedIndex, -spacing)
                    scrolledToSelectedItem.value = true
                }
            }
        }

        LaunchedEffect(selectedKey) {
            val selectedIndex = list.indexOfFirst { itemKey(it) == selectedKey }
            // While the row holds focus, scrolling is skipped so it does not pull the row away
            // from the item the user moved to.
            if (selectedIndex >= 0 && lazyRowIsFocused.value.not()) {
                // The first positioning jumps into place, and later selection changes animate.
                if (scrolledToSelectedItem.value) {
                    state.animateScrollToItem(selectedIndex, -spacing)
                } else {
                    state.scrollToItem(selectedIndex, -spacing)
                    scrolledToSelectedItem.value = true
                }
            }
        }

        LaunchedEffect(clickHandled.value) {
            if (clickHandled.value) {
                onItemClicked()
                // The flag is reset so the next press changes it again and restarts this effect.
                clickHandled.value = false
            }
        }
    }
}

@Composable
fun LazyVerticalGrid(
    columns: GridCells.Fixed,
    modifier: Modifier,
    lazyGridState: LazyGridState,
    focusKeyHolder: FocusKeyHolder,
    lastFocusedItem: FocusRequester = remember { FocusRequester() },
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit,
) {
    // This call passes `state`, which this wrapper has no parameter for, so it resolves to the
    // foundation grid and does not recurse.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier.focusRestoreParent(
            pane = "nextBestOfferPane",
            focusKeyHolder = focusKeyHolder,
            onEnter = { lastFocusedItem.requestFocus() },
        ),
        state = lazyGridState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = { content() },
    )
}
