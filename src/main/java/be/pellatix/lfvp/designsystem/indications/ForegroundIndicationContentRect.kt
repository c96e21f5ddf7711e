package be.pellatix.lfvp.designsystem.indications

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content, then a rect with [color] on top.
 */
object ForegroundIndicationContentRect : (ContentDrawScope, Color) -> Unit {
    override fun invoke(scope: ContentDrawScope, color: Color) {
        scope.drawContent()
        // Without a size, the rect covers the whole scope, including areas the content left
        // transparent.
        scope.drawRect(color)
    }
}
