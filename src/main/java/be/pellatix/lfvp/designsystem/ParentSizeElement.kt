/*
 * Carries fraction, width and amountOfItems into a ParentSizeNode, storing amountOfItems as the
 * node's amountOfSpace on both create and update. Equality and hashing cover all three values, so
 * an unchanged configuration skips update.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

internal class ParentSizeElement(
    val fraction: Float,
    val width: Dp,
    val amountOfItems: Int
) : ModifierNodeElement<ParentSizeNode>() {

    override fun create(): ParentSizeNode = ParentSizeNode().apply {
        this.fraction = this@ParentSizeElement.fraction
        this.width = this@ParentSizeElement.width
        this.amountOfSpace = this@ParentSizeElement.amountOfItems
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        val otherNode = other as? ParentSizeElement ?: return false
        return fraction == otherNode.fraction &&
                width == otherNode.width &&
                amountOfItems == otherNode.amountOfItems
    }

    /**
     * Combines the same three fields that equals compares with a 31 multiplier, so equal elements
     * always give equal hashes.
     */
    override fun hashCode(): Int =
        (fraction.hashCode() * 31 +
                width.hashCode()) * 31 +
                amountOfItems

    override fun update(node: ParentSizeNode) {
        node.fraction = fraction
        node.width = width
        node.amountOfSpace = amountOfItems
    }
}
