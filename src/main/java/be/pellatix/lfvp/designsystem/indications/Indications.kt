package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density

/**
 * Fills [shape] behind the content with the colour [indicationInteractionState] gives the current
 * interaction of [interactionSource], animated between states unless [animateTransition] is false.
 */
fun Modifier.backgroundIndication(
    interactionSource: InteractionSource,
    indicationInteractionState: ColorInteractionState,
    shape: Shape = RectangleShape,
    animateTransition: Boolean = true,
): Modifier = indication(interactionSource, BackgroundIndicationNodeFactory(indicationInteractionState, shape, animateTransition))

/**
 * Draws the border [borderStates] gives the current interaction of [interactionSource] around the
 * content.
 */
fun Modifier.borderIndication(
    interactionSource: InteractionSource,
    density: Density,
    borderStates: BorderInteractionStates,
): Modifier = indication(interactionSource, BorderIndicationNodeFactory(density, borderStates))

/**
 * Draws the content through [onDraw] with the value [interactionStates] gives the current
 * interaction of [interactionSource], animated by [interactionStateHolder].
 */
fun <T> Modifier.drawWithContentIndication(
    interactionSource: InteractionSource,
    interactionStates: InteractionStates<T>,
    interactionStateHolder: InteractionStateHolder.Animated<T, *>,
    onDraw: ContentDrawScope.(value: T) -> Unit,
): Modifier = indication(interactionSource, DrawWithContentIndicationNodeFactory(interactionStates, interactionStateHolder, onDraw))
