package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.TraversableNode

class CurrentFocusRootLayoutBoundsChangedNode :
    Modifier.Node(),
    TraversableNode,
    KeyInputModifierNode {

    /**
     * Callback swaps need no re-layout or redraw, so updates do not invalidate this node.
     */
    override val shouldAutoInvalidate = false

    lateinit var onPositioned: (KeyEvent?, LayoutCoordinates?) -> Unit
    /**
     * Index of the child that last reported focus. It is never reset, so that child keeps
     * reporting on later moves.
     */
    var lastFocusedIndex: Int? = null
    var lastKeyEvent: KeyEvent? = null

    /**
     * When overridden in a modifier, allows the modifier to provide a [key] that uniquely
     * identifies the object to select among modifiers that translate the hierarchy above them.
     * Such modifiers may provide the [key] here in order to allow [findNearestAncestor] to
     * traverse only those object that are relevant.
     */
    override val traverseKey: Any
        get() = TraverseKey

    /**
     * Only remembers the event so it can be passed along with the next position report. Returns
     * false so the event keeps propagating.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        lastKeyEvent = event
        return false
    }

    override fun onPreKeyEvent(event: KeyEvent): Boolean = false

    fun setFocusLayoutCoordinates(index: Int, layoutCoordinates: LayoutCoordinates, hasFocus: Boolean) {
        // Reports the focused child and also the child that last had focus. That child can still
        // report a move after its focus state changes.
        if (hasFocus || lastFocusedIndex == index) {
            lastFocusedIndex = index
            onPositioned.invoke(lastKeyEvent, layoutCoordinates)
        }
    }

    companion object {
        val TraverseKey = Any()
    }
}
