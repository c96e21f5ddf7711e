/*
 * Creates DrawWithContentIndicationNode instances that all receive the same holder object, so
 * every node made by one factory animates and reads the same state.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode

internal class DrawWithContentIndicationNodeFactory<T>(
    private val interactionStates: InteractionStates<T>,
    private val interactionStateHolder: InteractionStateHolder.Animated<T, *>,
    private val onDraw: ContentDrawScope.(value: T) -> Unit,
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        DrawWithContentIndicationNode(
            interactionStates = interactionStates,
            interactionSource = interactionSource,
            interactionStateHolder = interactionStateHolder,
            onDraw = onDraw,
        )

    // interactionStateHolder is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawWithContentIndicationNodeFactory<*>) return false
        // onDraw is compared with ==. For lambdas this usually holds only for the same instance,
        // while a singleton object such as ForegroundIndicationLayer always equals itself. The
        // holder is ignored, so factories that differ only in their holder compare equal.
        return other.onDraw == onDraw && interactionStates == other.interactionStates
    }

    /**
     * Combines the same two fields that equals uses, keeping hashCode consistent with it.
     */
    override fun hashCode(): Int = interactionStates.hashCode() * 31 + onDraw.hashCode()
}
