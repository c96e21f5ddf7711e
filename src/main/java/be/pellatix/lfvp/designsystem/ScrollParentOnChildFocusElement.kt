package be.pellatix.lfvp.designsystem

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Attaches a [ScrollParentOnChildFocusNode], which brings itself into view whenever a child asks to be brought into view.
 */
private object ScrollParentOnChildFocusElement : ModifierNodeElement<ScrollParentOnChildFocusNode>() {
    override fun create() = ScrollParentOnChildFocusNode()
    /**
     * Every instance compares equal, so the node is reused on recomposition and update does
     * nothing.
     */
    override fun equals(other: Any?) = other is ScrollParentOnChildFocusElement
    override fun hashCode() = -1286483549
    override fun update(node: ScrollParentOnChildFocusNode) = Unit
    override fun toString() = javaClass.simpleName
}
