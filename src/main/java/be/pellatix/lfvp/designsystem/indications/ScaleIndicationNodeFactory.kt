/*
 * Builds one ScaleIndicationNode for each interaction source it is given, and every node from one
 * factory shares the same scale states. Factories with equal states compare equal and hash alike,
 * so an equal factory does not count as a new indication.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

/**
 * Creator of [ScaleIndicationNode]
 *
 */
class ScaleIndicationNodeFactory(
    private val scaleInteractionStates: ScaleInteractionStates
): IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        ScaleIndicationNode(scaleInteractionState = scaleInteractionStates, interactionSource = interactionSource)

    /**
     * Hashes the states alone, so the result agrees with equals.
     */
    override fun hashCode(): Int = scaleInteractionStates.hashCode()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ScaleIndicationNodeFactory -> false
            else -> scaleInteractionStates == other.scaleInteractionStates
        }
    }
}
