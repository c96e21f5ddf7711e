/*
 * Computes the gradient strip once per cache build from the current size and density, and hands
 * the brush, offset and size to LiveChannelListGradientDrawLambda, which repaints them over the
 * content on each draw.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Draws a vertical gradient over the bottom [gradientHeight] dp of the content. */
class LiveChannelListGradientCacheLambda(
    private val gradientHeight: Float,
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        val heightPx = cacheDrawScope.run { this@LiveChannelListGradientCacheLambda.gradientHeight.dp.toPx() }
        // Example: a 300 px tall area with an 80 px strip starts it at y = 220, so the brush runs
        // white at 220 to transparent at 300; a strip taller than the area gives a negative start.
        val gradientStartY = cacheDrawScope.size.height - heightPx
        val topLeft = Offset(0f, gradientStartY)
        val size = Size(cacheDrawScope.size.width, heightPx)
        val brush = Brush.verticalGradient(
            0f to Color.White,
            1f to Color.Transparent,
            startY = gradientStartY,
            endY = cacheDrawScope.size.height,
        )
        return cacheDrawScope.onDrawWithContent(LiveChannelListGradientDrawLambda(brush, topLeft, size))
    }
}
