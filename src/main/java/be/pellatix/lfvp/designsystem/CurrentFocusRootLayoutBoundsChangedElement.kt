/*
 * Wraps a callback taking the last key event and layout coordinates, so Compose can create a
 * CurrentFocusRootLayoutBoundsChangedNode holding it. When a later element's callback differs,
 * Compose hands the new one to the existing node through update instead of recreating it.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.ModifierNodeElement

internal class CurrentFocusRootLayoutBoundsChangedElement(
    val onPositioned: (KeyEvent?, LayoutCoordinates?) -> Unit,
) : ModifierNodeElement<CurrentFocusRootLayoutBoundsChangedNode>() {

    override fun create(): CurrentFocusRootLayoutBoundsChangedNode = CurrentFocusRootLayoutBoundsChangedNode().apply {
        this.onPositioned = this@CurrentFocusRootLayoutBoundsChangedElement.onPositioned
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        val otherElement = other as? CurrentFocusRootLayoutBoundsChangedElement ?: return false
        // Equality rests only on the callback, so a different lambda object counts as a change and
        // triggers update.
        return onPositioned == otherElement.onPositioned

    }

    override fun hashCode(): Int = onPositioned.hashCode()

    override fun update(node: CurrentFocusRootLayoutBoundsChangedNode) {
        node.onPositioned = onPositioned
    }
}
