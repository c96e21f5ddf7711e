/*
 * Passes a value tracked by a shared animated holder to a custom onDraw lambda. Each interaction
 * value from the source starts a new animation of the holder's currentState, and draw hands the
 * holder's current value to onDraw.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

internal class DrawWithContentIndicationNode<T>(
    private val interactionStates: InteractionStates<T>,
    private val interactionSource: InteractionSource,
    private val interactionStateHolder: InteractionStateHolder.Animated<T, *>,
    private val onDraw: ContentDrawScope.(value: T) -> Unit,
) : DrawModifierNode, Modifier.Node() {
    /**
     * Draws nothing by itself. onDraw decides whether and when drawContent is called.
     */
    override fun ContentDrawScope.draw() = onDraw(this, interactionStateHolder.currentState.value)

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.collectInteractions(interactionStates) { _, visualInteractionState ->
                launch {
                    interactionStateHolder.currentState.animateTo(visualInteractionState, interactionStateHolder.animationSpec)
                }
            }
        }
    }
}
