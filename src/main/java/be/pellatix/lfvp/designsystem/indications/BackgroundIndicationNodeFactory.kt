/*
 * Creates one BackgroundIndicationNode for each InteractionSource, giving each the factory's
 * colors, shape and animation flag. Compose compares factories with equals and hashCode to decide
 * whether existing nodes can be kept.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.DelegatableNode

internal class BackgroundIndicationNodeFactory(
    private val backgroundVariants: ColorInteractionState,
    private val shape: Shape,
    private val animateTransition: Boolean,
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        BackgroundIndicationNode(
            interactionSource = interactionSource,
            backgroundVariants = backgroundVariants,
            shape = shape,
            animateTransition = animateTransition,
        )

    // animateTransition is not part of equality
    override fun equals(other: Any?): Boolean {
        // Because animateTransition is ignored here, two factories that differ only in that flag
        // compare equal. Nodes that already exist then keep the flag they were created with.
        if (this === other) return true
        if (other !is BackgroundIndicationNodeFactory) return false
        return other.shape == shape && backgroundVariants == other.backgroundVariants
    }

    /**
     * Hashes the same two fields that equals compares, which keeps hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int = backgroundVariants.hashCode() * 31 + shape.hashCode()
}
