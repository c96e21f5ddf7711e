/*
 * Supplies focus-entry behaviour for the row. With classId 0 it is a FocusProperties block that
 * installs, as onEnter, a copy of itself with classId 1 that carries the same fields. When focus
 * enters and selectedItemPlaced is true, that handler moves focus straight to requester. Otherwise
 * it cancels the default entry and launches scrollToSelectedItemAndRequestFocus in coroutineScope.
 * That call scrolls first and requests focus only if the item has been placed by then.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.CancelIndicatingFocusBoundaryScope
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyRowWithSelectedItemLambda1 : Function1<Any?, Unit> {
    private val requester: FocusRequester
    private val coroutineScope: CoroutineScope
    private val selectedItemPlaced: MutableState<Boolean>
    private val items: List<Any?>
    private val key: Function1<Any?, Any?>
    private val selectedItemKey: Any?
    private val listState: LazyListState
    /**
     * Passed unchanged to animateScrollToItem as the pixel offset of the selected item.
     */
    private val scrollOffsetPx: Int
    private val classId: Int
    override fun invoke(p1: Any?): Unit {
        // classId 0 installs the focus-enter handler, any other value is that handler
        when (classId) {
            0 -> {
                val properties = p1 as FocusProperties
                // The copy shares every captured value, so installer and handler see the same
                // selectedItemPlaced state and requester.
                properties.onEnter = LazyRowWithSelectedItemLambda1(
                    requester,
                    coroutineScope,
                    selectedItemPlaced,
                    items,
                    key,
                    selectedItemKey,
                    listState,
                    scrollOffsetPx,
                    1
                )
                return Unit
            }
            else -> {
                val scope = p1 as CancelIndicatingFocusBoundaryScope
                // True means the selected item is laid out and attached to requester, so focus can
                // move to it at once.
                if (selectedItemPlaced.value) {
                    requester.requestFocus()
                } else {
                    // Cancel the default focus move and scroll to the selected item first
                    scope.isCanceled = true
                    // launch returns immediately, so focus only moves once the scroll completes;
                    // the coroutine belongs to coroutineScope and is cancelled with it.
                    coroutineScope.launch {
                        scrollToSelectedItemAndRequestFocus(
                            items,
                            key,
                            selectedItemKey,
                            listState,
                            scrollOffsetPx,
                            requester,
                            selectedItemPlaced
                        )
                    }
                }
                return Unit
            }
        }
    }

    constructor(
        requester: FocusRequester,
        coroutineScope: CoroutineScope,
        selectedItemPlaced: MutableState<Boolean>,
        items: List<Any?>,
        key: Function1<Any?, Any?>,
        selectedItemKey: Any?,
        listState: LazyListState,
        scrollOffsetPx: Int,
        classId: Int
    ) {
        this.requester = requester
        this.coroutineScope = coroutineScope
        this.selectedItemPlaced = selectedItemPlaced
        this.items = items
        this.key = key
        this.selectedItemKey = selectedItemKey
        this.listState = listState
        this.scrollOffsetPx = scrollOffsetPx
        this.classId = classId
    }
}
