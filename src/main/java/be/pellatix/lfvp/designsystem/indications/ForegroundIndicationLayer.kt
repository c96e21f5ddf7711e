package be.pellatix.lfvp.designsystem.indications

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content in a save layer, then a rect with [color] on top of the content using the
 * [BlendMode.SrcIn] blend mode, so only the pixels covered by the content are tinted.
 */
object ForegroundIndicationLayer : (ContentDrawScope, Color) -> Unit {
    override fun invoke(scope: ContentDrawScope, color: Color) {
        // The layer isolates the content, so SrcIn keeps only pixels the content drew and not
        // whatever lies beneath.
        scope.drawContext.canvas.saveLayer(
            Rect(Offset.Zero, scope.size),
            Paint(),
        )
        scope.drawContent()
        scope.drawRect(color, size = scope.size, blendMode = BlendMode.SrcIn)
        // Composites the tinted layer onto the canvas; it must pair with the saveLayer above.
        scope.drawContext.canvas.restore()
    }
}
