package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Compose compares elements with equals/hashCode. An equal element leaves the node untouched;
 * otherwise update copies the new values into it.
 */
private class FocusRestoreChildElement(
    private val key: Any,
    private val focusRequester: FocusRequester,
    private val bringIntoViewRequester: BringIntoViewRequester?,
) : ModifierNodeElement<FocusRestoreChildNode>() {
    override fun create() = FocusRestoreChildNode(key, focusRequester, bringIntoViewRequester)
    /**
     * The node is reused rather than recreated, so its remembered focus state survives
     * recomposition.
     */
    override fun update(node: FocusRestoreChildNode) {
        node.key = key
        node.focusRequester = focusRequester
        node.bringIntoViewRequester = bringIntoViewRequester
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRestoreChildElement) return false

        if (key != other.key) return false
        if (focusRequester != other.focusRequester) return false
        if (bringIntoViewRequester != other.bringIntoViewRequester) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + focusRequester.hashCode()
        result = 31 * result + (bringIntoViewRequester?.hashCode() ?: 0)
        return result
    }
}
