/*
 * Tracks this node's focus state and global position and reports them to the nearest ancestor
 * CurrentFocusRootLayoutBoundsChangedNode found through its traverse key. On gaining focus, or on
 * each positioning, an attached node passes its index, coordinates and focus flag to
 * setFocusLayoutCoordinates. Losing focus, or being positioned while detached, invokes the
 * ancestor's callback with its last key event and null coordinates instead. Nothing is reported
 * until the first positioning has supplied coordinates.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.findNearestAncestor
import arrow.core.raise.nullable

class FocusableRootNode :
    Modifier.Node(),
    FocusEventModifierNode,
    GlobalPositionAwareModifierNode {

    override val shouldAutoInvalidate = false

    /**
     * The ancestor compares this with its lastFocusedIndex, so a child that was focused last keeps
     * having its moves reported even without focus.
     */
    var index: Int = 0
    private var layoutCoordinates: LayoutCoordinates? = null
    private var focusState: FocusState? = null

    private fun notifyObserverWhenAttached() {
        // Does nothing until the node has been positioned once.
        nullable {
            val layoutCoordinates = this@FocusableRootNode.layoutCoordinates.bind()
            if (layoutCoordinates.isAttached) {
                (findNearestAncestor(CurrentFocusRootLayoutBoundsChangedNode.TraverseKey)
                        as? CurrentFocusRootLayoutBoundsChangedNode)?.setFocusLayoutCoordinates(
                    index,
                    layoutCoordinates,
                    focusState?.hasFocus == true
                )
            } else {
                (findNearestAncestor(CurrentFocusRootLayoutBoundsChangedNode.TraverseKey)
                        as? CurrentFocusRootLayoutBoundsChangedNode)?.let { rootNode ->
                    rootNode.onPositioned.invoke(rootNode.lastKeyEvent, null)
                }
            }
        }
    }

    override fun onFocusEvent(focusState: FocusState) {
        // An identical focus state is ignored, so the ancestor is not notified twice for the same
        // change.
        if (focusState == this.focusState) {
            return
        }

        this.focusState = focusState
        if (!focusState.hasFocus) {
            (findNearestAncestor(CurrentFocusRootLayoutBoundsChangedNode.TraverseKey)
                    as? CurrentFocusRootLayoutBoundsChangedNode)?.let {
                it.onPositioned.invoke(it.lastKeyEvent, null)
            }
        } else {
            notifyObserverWhenAttached()
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        layoutCoordinates = coordinates
        notifyObserverWhenAttached()
    }
}
