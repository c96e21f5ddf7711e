/*
 * Draws one seek ripple inside a constraint-aware box. The ripple is a gradient band, anchored by
 * the given alignment, that widens with the animated progress and holds a rewind or forward icon
 * chosen by direction. A spacer whose width also tracks progress sits before the icon for backward
 * and after it for forward. The icon's opacity follows the separate rippleProgress value.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * Content of a seek ripple box.
 */
@Composable
private fun BoxWithConstraintsScope.SeekRippleBoxContent(
    progress: Animatable<Float, AnimationVector1D>,
    alignment: BiasAlignment,
    colorStops: Array<Pair<Float, Color>>,
    direction: SeekRippleDirection,
    rippleProgress: Float,
) {
    // Width is 56 dp plus 66% of the available width scaled by progress: with maxWidth 400 dp and
    // progress 0.5 that gives 56 + 132 = 188 dp, and at progress 0 it stays 56 dp.
    Box(
        Modifier
            .width(56.dp + maxWidth * progress.value * 0.66f)
            .fillMaxHeight()
            .align(alignment)
            .background(Brush.horizontalGradient(*colorStops)),
    ) {
        // Aligning the row the same way as the box keeps the icon at the box's anchored side.
        Row(
            modifier = Modifier.align(alignment),
        ) {
            if (direction == SeekRippleDirection.BACKWARD) {
                // The spacer widens from 32 dp at progress 0 to 56 dp at progress 1, so the icon
                // drifts as the ripple grows.
                Spacer(
                    Modifier
                        .width(32.dp + 24.dp * progress.value),
                )
            }

            // Opacity comes from rippleProgress rather than progress, and with a null content
            // description accessibility services skip the icon.
            Icon(
                painter = painterResource(
                    when (direction) {
                        // Any direction other than BACKWARD gets the forward icon.
                        SeekRippleDirection.BACKWARD -> R.drawable.ic_streamz_rewind_10
                        else -> R.drawable.ic_streamz_forward_10
                    },
                ),
                modifier = Modifier
                    .size(32.dp)
                    .alpha(rippleProgress),
                tint = lfvpStyleDictionary.baseColorTextDefault.color,
                contentDescription = null,
            )

            // Forward mirrors backward by placing the growing spacer after the icon instead of
            // before it.
            if (direction == SeekRippleDirection.FORWARD) {
                Spacer(
                    Modifier
                        .width(32.dp + 24.dp * progress.value),
                )
            }
        }
    }
}
