/*
 * A draw-with-content callback that first paints the content and then draws two gradient
 * rectangles over it: one at the top-left origin and one at endOffset.
 */
package be.pellatix.lfvp.detail.presentation.composables.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class FadeEdgesLambda(
    private val startGradient: LinearGradient,
    private val startSize: Size,
    private val endGradient: LinearGradient,
    private val endOffset: Offset,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope): Unit {
        scope.drawContent()

        scope.drawRect(
            brush = startGradient,
            topLeft = Offset.Zero,
            size = startSize
        )

        // The end rectangle reuses startSize, so both gradients cover areas of the same size.
        scope.drawRect(
            brush = endGradient,
            topLeft = endOffset,
            size = startSize
        )
    }
}
