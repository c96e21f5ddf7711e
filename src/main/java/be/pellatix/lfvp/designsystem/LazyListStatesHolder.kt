package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Keeps the scroll state of each keyed list for as long as the screen's ViewModel store lives, so
 * a list scrolls back to where it was when the user returns to it.
 */
class LazyListStatesHolder : ViewModel() {
    val scrollStates: MutableMap<String, LazyListState> = mutableMapOf()

    /**
     * The state kept under [listKey], created at [initialFirstVisibleItemIndex] the first time.
     */
    @Composable
    fun rememberLazyListState(listKey: String, initialFirstVisibleItemIndex: Int = 0): LazyListState =
        remember(listKey) {
            scrollStates.getOrPut(listKey) { LazyListState(initialFirstVisibleItemIndex) }
        }

    fun clear() {
        scrollStates.clear()
    }
}

/**
 * The grid counterpart of LazyListStatesHolder.
 */
class FocusLazyGridStatesHolder : ViewModel() {
    val scrollStates: MutableMap<String, LazyGridState> = mutableMapOf()

    @Composable
    fun rememberLazyGridState(gridKey: String, initialFirstVisibleItemIndex: Int = 0): LazyGridState =
        remember(gridKey) {
            scrollStates.getOrPut(gridKey) { LazyGridState(initialFirstVisibleItemIndex) }
        }

    fun clear() {
        scrollStates.clear()
    }
}

/**
 * The list states of the current screen (the ViewModelStoreOwner in scope).
 */
@Composable
fun currentLazyListStatesHolder(): LazyListStatesHolder = viewModel<LazyListStatesHolder>()
