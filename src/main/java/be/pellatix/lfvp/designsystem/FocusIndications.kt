/*
 * Modifier helpers for focus feedback and list edge fading. focusScale and focusBorder attach
 * indications that react to an interaction source. fadeEdgesVertical masks the ends of a lazy list
 * while it can still scroll that way. focusBorder reads the style dictionary, so it must be
 * composed inside the dictionary and form factor providers.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates.BorderState
import be.pellatix.lfvp.designsystem.indications.ScaleIndicationNodeFactory
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates
import be.pellatix.lfvp.designsystem.indications.borderIndication

/** Grows the content slightly while [interactionSource] is focused. */
fun Modifier.focusScale(interactionSource: InteractionSource): Modifier =
    indication(interactionSource, ScaleIndicationNodeFactory(ScaleInteractionStates(1f, 1.03f, 1f, 1f)))

/** Draws a [width] wide border in the focus colour around [shape] while [interactionSource] is focused. */
@Composable
fun Modifier.focusBorder(interactionSource: InteractionSource, width: Dp, shape: Shape): Modifier {
    // The border uses the brush of the focus border token, with zero inset, and follows the given
    // shape.
    val border = Border(BorderStroke(width, lfvpStyleDictionary.baseUiFocusBorder.brush), 0.dp, shape)
    // Only the second of the four states holds the border; the other three are disabled and draw
    // none.
    return borderIndication(
        interactionSource,
        LocalDensity.current,
        BorderInteractionStates(BorderState.Disabled, BorderState.Enabled(border), BorderState.Disabled, BorderState.Disabled),
    )
}

/** Fades the top and bottom [length] of a scrolling list while there is more to scroll to that way. */
fun Modifier.fadeEdgesVertical(lazyListState: LazyListState, length: Dp): Modifier =
    graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithCache {
            // The fade length is converted to pixels when the cache is built, and the cache is
            // rebuilt when the size changes. For example, 24dp at density 2 gives 48px.
            val fadePx = length.toPx()
            onDrawWithContent {
                // The content is drawn first so the DstIn rects that follow act as masks on it.
                // The offscreen layer keeps the masking to this content and not to what lies
                // behind it.
                drawContent()
                // DstIn keeps content scaled by the gradient's alpha: transparent at the top edge
                // and fully kept from fadePx down, because the gradient clamps to opaque past
                // endY.
                if (lazyListState.canScrollBackward) {
                    drawRect(
                        brush = androidx.compose.ui.graphics.Brush.verticalGradient(listOf(Color.Transparent, Color.Black), startY = 0f, endY = fadePx),
                        blendMode = BlendMode.DstIn,
                    )
                }
                // This mirrors the top fade, from opaque at height minus fadePx to transparent at
                // the bottom. For example, at a height of 800px and fadePx of 48, the fade starts
                // at 752px.
                if (lazyListState.canScrollForward) {
                    drawRect(
                        brush = androidx.compose.ui.graphics.Brush.verticalGradient(listOf(Color.Black, Color.Transparent), startY = size.height - fadePx, endY = size.height),
                        blendMode = BlendMode.DstIn,
                    )
                }
            }
        }
