package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import be.garnolin.streamz.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * LazyRow whose scroll state and focus are restored under stateRestoreKey. initialItemIndex picks
 * the item that first takes focus, and initialItemOffset sets the starting scroll offset.
 */
@Composable
fun LazyRow(
    stateRestoreKey: String,
    modifier: Modifier,
    lazyListStatesHolder: LazyListStatesHolder = currentLazyListStatesHolder(),
    initialItemIndex: Int = 0,
    initialItemOffset: Int = 0,
    focusRequester: FocusRequester = remember { FocusRequester() },
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: ItemFocusProvider.() -> Unit
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    val modifier = modifier.focusRestoreParent(
        key = stateRestoreKey,
        updateState = remember(scope) { { _, restoreState -> scope.launch { restoreState() } } },
        onFocusRequested = remember {
            {
                focusRequester.safeRequestFocus()
            }
        },
    )

    val state: LazyListState = lazyListStatesHolder.rememberLazyListState(
        key = stateRestoreKey,
        initialItemOffset = initialItemOffset,
    )

    // Remembered so LazyRow gets the same content lambda across recompositions. It is rebuilt only
    // when the initial index or the content changes.
    val rowContent: LazyListScope.() -> Unit = remember(initialItemIndex, content) {
        {
            lazyRowContent(
                initialFocusIndex = initialItemIndex,
                focusRequester = focusRequester,
                content = content,
            )
        }
    }

    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = rowContent,
    )
}

/**
 * Vertical grid whose scroll state lives in a ViewModel keyed by stateRestoreKey. Unlike the row,
 * it passes no updateState.
 */
@Composable
fun LazyVerticalGrid(
    stateRestoreKey: String,
    columns: GridCells,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: ItemFocusProvider.() -> Unit

) {
    val modifier = modifier.focusRestoreParent(
        key = stateRestoreKey,
        updateState = null,
        onFocusRequested = remember(focusRequester) {
            {
                focusRequester.safeRequestFocus()
            }
        }
    )
    val lazyGridStateHolder: FocusLazyGridStatesHolder = viewModel<FocusLazyGridStatesHolder>()
    // Keyed on stateRestoreKey so each key gets its own grid state. A state already held in the
    // ViewModel is reused, so the scroll position outlives this composable leaving composition.
    val state = remember(stateRestoreKey) {
        lazyGridStateHolder.scrollStates.get(stateRestoreKey) ?: LazyGridState()
    }
    // Saves the state under the key only after composition succeeds. The first time a key is seen,
    // the new LazyGridState is stored here.
    LaunchedEffect(state) {
        lazyGridStateHolder.scrollStates.put(stateRestoreKey, state)
    }

    val gridContent: LazyGridScope.() -> Unit = remember(focusRequester, content) {
        {
            lazyGridContent(focusRequester, content)
        }
    }
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = gridContent
    )
}

@Composable
public fun LogOffDialog(
    onLogoutClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val logOffResources = designSystemResProvider.logOffDialog
    val title = stringResource(R.string.signoff_popup)
    val logoffConfirmation = stringResource(R.string.logout_popup_confirmation)
    val logOffButtonText = stringResource(R.string.signoff)
    val cancelButtonText = stringResource(R.string.cancel)
    // Keys cover every captured string and callback, so the dialog content never shows stale text
    // or handlers.
    val content: LazyListScope.() -> Unit = remember(
        onLogoutClicked,
        title,
        logoffConfirmation,
        logOffButtonText,
        cancelButtonText,
        onCancelClicked,
    ) {
        {
            item {
                AlertPopup(
                    header = title,
                    message = logoffConfirmation,
                    buttonLeftText = logOffButtonText,
                    buttonLeftOnClick = onLogoutClicked,
                    buttonRightText = cancelButtonText,
                    buttonRightOnClick = onCancelClicked,
                )
            }
        }
    }
    // Dismissing the dialog counts as cancelling, so both paths run onCancelClicked.
    TransparentModalDialog(
        modifier = modifier,
        onDismissRequest = onCancelClicked,
        content = content,
    )
}
