/*
 * Modifier node for a focus-restore child that records which child last gained focus and keeps
 * that child visible. When focus enters the child, it finds the nearest FocusRestoreParentNode
 * ancestor and stores its own key in the shared focusCache under that parent's key. After each
 * layout pass, it checks whether a focused child lies wholly within its parent's bounds, and if
 * not, it asks for the child to be brought into view.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch
import timber.log.Timber

internal class FocusRestoreChildNode(
    var key: Any,
    var focusRequester: FocusRequester,
    var bringIntoViewRequester: BringIntoViewRequester?,
) : Modifier.Node(), FocusEventModifierNode, TraversableNode, GlobalPositionAwareModifierNode {
    /**
     * The companion object serves as the traversal key, so ancestor and descendant lookups can
     * match these nodes by type.
     */
    override val traverseKey = TraverseKey

    companion object TraverseKey

    private var lastFocusState: FocusState? = null

    override fun onFocusEvent(focusState: FocusState) {
        // Only changes in hasFocus are handled. The first event, when no state has been stored
        // yet, always passes this check.
        if (lastFocusState?.hasFocus == focusState.hasFocus) {
            // we already processed this focus change
            return
        }

        if (focusState.hasFocus) {
            Timber.tag("FocusRestore").d("FocusRestoreChildNode($key): focused")
            // remember this child as the focused one of the nearest restore parent
            if (isAttached) {
                (findNearestAncestor(FocusRestoreParentNode.TraverseKey) as? FocusRestoreParentNode)?.let { parentNode ->
                    parentNode.focusKeyHolder.focusCache[parentNode.key] = key
                }
            }

        }
        lastFocusState = focusState
    }

    /**
     * When the focused child is laid out (partly) outside of its parent's bounds, it is brought back into view.
     */
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (!isAttached) {
            return
        }

        // No focus event has been seen yet, so there is nothing to act on.
        val hasFocus = lastFocusState?.hasFocus ?: return

        if (!hasFocus) {
            return
        }

        // For example, in a 300-pixel-wide parent, a child 100 pixels wide at x = 250 ends at 350,
        // so it counts as outside.
        val position = coordinates.parentLayoutCoordinates?.localPositionOf(coordinates, Offset.Zero) ?: Offset.Zero
        val size = coordinates.size
        val parentSize = coordinates.parentLayoutCoordinates?.size ?: IntSize.Zero
        val isInside = position.x >= 0 &&
                position.y >= 0 &&
                position.x + size.width <= parentSize.width &&
                position.y + size.height <= parentSize.height
        if (!isInside) {
            // bringIntoView suspends, so it runs on the node's coroutine scope, which is cancelled
            // when the node detaches.
            coroutineScope.launch {
                bringIntoViewRequester?.bringIntoView()
            }
        }
    }
}
