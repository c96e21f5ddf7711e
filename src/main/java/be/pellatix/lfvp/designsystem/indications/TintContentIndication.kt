/*
 * Recolours a composable's drawn content, such as text or icons, with a colour chosen from the
 * current interaction of an interaction source, keeping the content's shape and alpha.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import be.pellatix.lfvp.designsystem.resolveColorVariant

/** Paints the content in the colour [colors] gives the current interaction of [interactionSource]. */
@Composable
fun Modifier.tintContentIndication(interactionSource: InteractionSource, colors: ColorInteractionState): Modifier {
    val color by interactionSource.resolveColorVariant(colors.normal, colors.focused, colors.pressed, colors.hovered)
    // Offscreen compositing makes SrcIn blend only against this layer's own content; without it,
    // the rectangle would also blend with whatever is drawn beneath.
    return graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            drawContent()
            // SrcIn keeps the rectangle's colour only where the content has alpha, so the
            // content's shape is painted in that colour.
            drawRect(color, blendMode = BlendMode.SrcIn)
        }
}
