/*
 * Draws a background behind the content whose color follows the interactions collected from the
 * InteractionSource, either animated or snapped depending on animateTransition. For rectangle
 * shapes it fills the whole draw area. For any other shape it builds an outline and caches it,
 * keyed on size, layout direction and shape. The outline is built inside observeReads, so any
 * state the shape reads clears the cache through onObservedReadsChanged and forces a redraw.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.animation.Animatable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.launch

internal class BackgroundIndicationNode(
    private val interactionSource: InteractionSource,
    private val backgroundVariants: ColorInteractionState,
    private val shape: Shape,
    private val animateTransition: Boolean,
) : DrawModifierNode, ObserverModifierNode, Modifier.Node() {
    /**
     * Starts at the normal color, so the node draws that color until the first interaction value
     * arrives.
     */
    private val animatedColor = Animatable(backgroundVariants.normal)

    override fun ContentDrawScope.draw() {
        val shape = shape
        val color = animatedColor.value
        // Identity check: only the RectangleShape object itself takes the fast path that needs no
        // outline. An unspecified color skips the fill, but the content below is still drawn.
        if (shape === RectangleShape) {
            if (color.isSpecified) drawRect(color)
        } else {
            val outline: Outline
            // On the first draw lastSize is Size.Unspecified, so this branch always builds the
            // outline at least once.
            if (
                size != lastSize ||
                layoutDirection != lastLayoutDirection ||
                shape != lastShape
            ) {
                var newOutline: Outline? = null
                // Reads of state inside createOutline are recorded here, so a later change calls
                // onObservedReadsChanged.
                this@BackgroundIndicationNode.observeReads {
                    newOutline = shape.createOutline(size, layoutDirection, this@draw)
                }
                // The observeReads block has already run by this point, so newOutline has been
                // assigned.
                outline = newOutline!!
                lastOutline = outline
                lastSize = size
                lastLayoutDirection = layoutDirection
                lastShape = shape
            } else {
                // Reaching this branch means all three keys matched a previous build, which also
                // stored lastOutline.
                outline = lastOutline!!
            }

            if (color.isSpecified) drawOutline(outline, color)
        }

        // Content is drawn after the background so that it sits on top.
        drawContent()
    }

    // ---------- Live style changes ----------

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.collectInteractions(backgroundVariants) { _, color ->
                if (animateTransition) {
                    animatedColor.animateTo(color)
                } else {
                    animatedColor.snapTo(color)
                }
            }
        }
    }

    // ---------- State observation ----------

    override fun onObservedReadsChanged() {
        // Resetting the keys makes the next draw rebuild the outline, because lastShape is now
        // null and cannot equal the shape; invalidateDraw schedules that draw.
        lastSize = Size.Unspecified
        lastLayoutDirection = null
        lastOutline = null
        lastShape = null
        invalidateDraw()
    }

    private var lastSize = Size.Unspecified
    private var lastLayoutDirection: LayoutDirection? = null
    private var lastOutline: Outline? = null
    private var lastShape: Shape? = null
}
