package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush

/** Draws [brush] over the content (a gradient or an overlay colour on an image). */
fun Modifier.foreground(brush: Brush): Modifier = drawWithContent {
    drawContent()
    drawRect(brush)
}
