/*
 * Modifier extensions that mark a container as a focus-restore parent and its items as
 * focus-restore children, where each child is identified by a key. A child gets its own
 * FocusRequester and BringIntoViewRequester, and these same instances are passed into
 * FocusRestoreChildElement so that the child node can use them. The element compares equal on its
 * key and both requesters, so Compose reuses the existing node and updates it only when one of
 * these changes. The parent modifier also adds a focus group around its children.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Marks this modifier as a focus restore parent.
 */
@Composable
internal fun Modifier.focusRestoreParent(
    key: String,
    requestFocus: (Any, FocusRequester) -> Boolean = { _, _ -> false },
    isCurrent: () -> Boolean = { false },
    focusKeyHolder: FocusKeyHolder = currentFocusKeyHolder(),
): Modifier {
    // The final argument to the parent element is true only while touch exploration is off.
    val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled().value
    return this
        .then(
            FocusRestoreParentElement(
                key,
                isCurrent,
                requestFocus,
                focusKeyHolder,
                !isTouchExplorationEnabled
            )
        )
        .then(Modifier.focusGroup())
}

/**
 * Marks this modifier as a focus restore child identified by [itemKey].
 */
@Composable
internal fun Modifier.focusRestoreChild(
    itemKey: Any,
    focusRequester: FocusRequester = remember { FocusRequester() }
): Modifier {
    // Remembering the requester keeps the same instance across recompositions, so the element
    // stays equal and its node is not needlessly updated.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    return this
        .then(
            Modifier
                .focusRequester(focusRequester)
                .bringIntoViewRequester(bringIntoViewRequester)
        )
        .then(
            FocusRestoreChildElement(
                itemKey,
                focusRequester,
                bringIntoViewRequester
            )
        )
}

/**
 * Holds the child's key and requesters, and creates or updates a FocusRestoreChildNode with them.
 */
private class FocusRestoreChildElement(
    private val key: Any,
    private val focusRequester: FocusRequester,
    private val bringIntoViewRequester: BringIntoViewRequester?,
) : ModifierNodeElement<FocusRestoreChildNode>() {
    override fun create() = FocusRestoreChildNode(key, focusRequester, bringIntoViewRequester)
    /**
     * This is called when a new element is not equal to the previous one; it copies all three
     * values onto the existing node instead of creating a new node.
     */
    override fun update(node: FocusRestoreChildNode) {
        node.key = key
        node.focusRequester = focusRequester
        node.bringIntoViewRequester = bringIntoViewRequester
    }

    /**
     * Equality covers every field that update copies, so any change in the key or in either
     * requester leads to an update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRestoreChildElement) return false

        if (key != other.key) return false
        if (focusRequester != other.focusRequester) return false
        if (bringIntoViewRequester != other.bringIntoViewRequester) return false

        return true
    }

    /**
     * This combines the same three fields as equals, treating a null bringIntoViewRequester as 0.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + focusRequester.hashCode()
        result = 31 * result + (bringIntoViewRequester?.hashCode() ?: 0)
        return result
    }
}
