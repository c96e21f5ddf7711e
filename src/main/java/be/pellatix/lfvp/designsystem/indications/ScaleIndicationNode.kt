package be.pellatix.lfvp.designsystem.indications

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

/**
 * A [DelegatableNode] that holds the animation.
 *
 * It holds the [Animatable] object that receives the interaction inputs.
 *
 * @param scaleInteractionState The selected scaling-states to animate between
 * @param interactionSource The [InteractionSource] from where we get interaction inputs.
 *
 */
internal class ScaleIndicationNode(
    private val scaleInteractionState: ScaleInteractionStates,
    private val interactionSource: InteractionSource
) : Modifier.Node(), DrawModifierNode {

    /**
     * Starts at 1f, so content is drawn unscaled until an interaction arrives.
     */
    val animatedScalePercent =
        Animatable(1f)

    override fun ContentDrawScope.draw() {
        // Reading the animated value during draw lets each animation frame redraw the content.
        val scale = animatedScalePercent.value

        // Scales around the center of the drawing area
        this.scale(scale = scale) {
            this@draw.drawContent()
        }
    }

    override fun onAttach() {
        // This scope is cancelled when the node detaches, which stops collection.
        coroutineScope.launch {
            interactionSource
                .collectInteractions(
                    block = { interaction, scale ->
                        launch {
                            // Each event gets its own child coroutine, so collection keeps
                            // receiving events while an animation runs.
                            animateScaleTo(targetInteraction = interaction, scale = scale)
                        }
                    },
                    interactionState = scaleInteractionState
                )
        }
    }

    /**
     * Animates the drawn scale to [scale], the value for [targetInteraction]'s kind.
     */
    private suspend fun animateScaleTo(targetInteraction: Interaction, scale: Float) {
        animatedScalePercent.animateTo(scale)
    }
}
