/*
 * Draws a 24 dp star icon tinted with the current content color, building its vector on the first
 * composition and reusing it after that.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// "Sharp.Star" vector, built on first use and cached afterwards.
private var _star: ImageVector? = null

/**
 * The tint is the ambient content color with its alpha replaced by the ambient content alpha, so
 * the star follows the enclosing theme's emphasis.
 */
val starIcon: @Composable () -> Unit = {
    Icon(
        _star ?: ImageVector.Builder(
            name = "Sharp.Star",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).path(fill = SolidColor(Color.Black)) {
            // The outline runs through five tips and five inner points. For example, the relative
            // move below goes from (18.18, 21) back to the inner point (16.54, 13.97).
            moveTo(12.0f, 17.27f)
            lineTo(18.18f, 21.0f)
            lineToRelative(-1.64f, -7.03f)
            lineTo(22.0f, 9.24f)
            lineToRelative(-7.19f, -0.61f)
            lineTo(12.0f, 2.0f)
            lineTo(9.19f, 8.63f)
            lineTo(2.0f, 9.24f)
            lineToRelative(5.46f, 4.73f)
            lineTo(5.82f, 21.0f)
            lineTo(12.0f, 17.27f)
            // The last lineTo has already returned to the start point, so close only marks the
            // subpath as closed.
            close()
        }.build().also { _star = it },
        null,
        Modifier,
        LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    )
}
