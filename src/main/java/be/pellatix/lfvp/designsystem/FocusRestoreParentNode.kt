package be.pellatix.lfvp.designsystem

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants

/**
 * A focus restore parent: when focus enters it, focus goes back to the child (a
 * [FocusRestoreChildNode]) that last held it, whose key the children keep in [focusKeyHolder]
 * under [key]. A remembered child that is not composed is handed to [requestFocus] with the
 * requester that focus falls back to.
 */
internal class FocusRestoreParentNode(
    var key: String,
    var isCurrent: () -> Boolean,
    var requestFocus: (Any, FocusRequester) -> Boolean,
    var focusKeyHolder: FocusKeyHolder,
    var enabled: Boolean,
) : Modifier.Node(), FocusPropertiesModifierNode, TraversableNode {
    override val traverseKey = TraverseKey

    companion object TraverseKey

    @OptIn(ExperimentalComposeUiApi::class)
    override fun applyFocusProperties(focusProperties: FocusProperties) {
        @Suppress("DEPRECATION")
        focusProperties.enter = { restoreFocus() }
    }

    private fun restoreFocus(): FocusRequester {
        if (!enabled || !isAttached) return FocusRequester.Default
        val savedKey = focusKeyHolder.focusCache[key] ?: return FocusRequester.Default
        var requester: FocusRequester? = null
        traverseDescendants(FocusRestoreChildNode.TraverseKey) { child ->
            if ((child as FocusRestoreChildNode).key == savedKey) {
                requester = child.focusRequester
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        requester?.let { return it }
        // The child is not composed (scrolled out of a lazy list): the caller brings it back.
        return if (requestFocus(savedKey, FocusRequester.Default)) FocusRequester.Cancel else FocusRequester.Default
    }
}

internal data class FocusRestoreParentElement(
    private val key: String,
    private val isCurrent: () -> Boolean,
    private val requestFocus: (Any, FocusRequester) -> Boolean,
    private val focusKeyHolder: FocusKeyHolder,
    private val enabled: Boolean,
) : ModifierNodeElement<FocusRestoreParentNode>() {
    override fun create() = FocusRestoreParentNode(key, isCurrent, requestFocus, focusKeyHolder, enabled)

    override fun update(node: FocusRestoreParentNode) {
        node.key = key
        node.isCurrent = isCurrent
        node.requestFocus = requestFocus
        node.focusKeyHolder = focusKeyHolder
        node.enabled = enabled
    }
}
