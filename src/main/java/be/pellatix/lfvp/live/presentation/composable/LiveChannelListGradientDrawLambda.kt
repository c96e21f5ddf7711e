/*
 * Draws the content first and then fills the precomputed rectangle with the precomputed brush, so
 * the gradient lies on top of the content's bottom edge rather than under it.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class LiveChannelListGradientDrawLambda(
    private val bottomBrush: Brush,
    private val bottomBrushTopLeft: Offset,
    private val bottomBrushSize: Size,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        contentDrawScope.drawContent()
        contentDrawScope.drawRect(
            brush = this.bottomBrush,
            topLeft = this.bottomBrushTopLeft,
            size = this.bottomBrushSize,
        )
    }
}
