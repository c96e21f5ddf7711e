/*
 * Draws the content, then draws a border over it while the collected border state is Enabled. It
 * first erases a stroke-wide band along the shape's outline using BlendMode.Clear. It then moves
 * the draw transform outward by the border inset and strokes the outline there. The state starts
 * as Disabled, so nothing extra is drawn until an interaction delivers an Enabled state.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.launch

internal class BorderIndicationNode(
    private val interactionSource: InteractionSource,
    private val density: Density,
    private val borderStates: BorderInteractionStates,
) : DrawModifierNode, Modifier.Node() {
    /**
     * Backed by snapshot state, so this is read in draw and each new state from onAttach triggers
     * a redraw.
     */
    private var currentBorderState by mutableStateOf<BorderInteractionStates.BorderState>(
        BorderInteractionStates.BorderState.Disabled
    )

    override fun ContentDrawScope.draw() {
        // The transform is kept so it can be inset and then restored around the second stroke.
        val t = drawContext.transform

        // Outlines are built with the constructor's density, while toPx below uses the draw
        // scope's density.
        val density = this@BorderIndicationNode.density
        drawContent()

        val borderState = currentBorderState
        if (borderState is BorderInteractionStates.BorderState.Enabled) {
            val border = borderState.border
            val shape = border.shape
            val borderStroke = border.border

            // clears the area under the outer stroke
            drawOutline(
                outline = shape.createOutline(size, layoutDirection, density),
                brush = SolidColor(Color.Black),
                style = Stroke(width = borderStroke.width.toPx(), cap = StrokeCap.Round),
                blendMode = BlendMode.Clear,
            )

            // The inset is negated so that a positive border inset grows the drawing area. For
            // example, 2.dp at density 2 gives -4f, which pushes each edge out by 4px and makes
            // size 8px larger in each dimension.
            val insetPx = -border.inset.toPx()

            t.inset(insetPx, insetPx, insetPx, insetPx)

            // The finally block undoes the inset even if drawing throws, so later drawing is not
            // shifted.
            try {
                drawOutline(
                    outline = shape.createOutline(size, layoutDirection, density),
                    brush = borderStroke.brush,
                    alpha = 1f,
                    style = Stroke(width = borderStroke.width.toPx(), cap = StrokeCap.Round)
                )
            } finally {
                // restore the transform
                t.inset(-insetPx, -insetPx, -insetPx, -insetPx)
            }
        }
    }

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.collectInteractions(borderStates) { _, borderState ->
                currentBorderState = borderState
            }
        }
    }
}
