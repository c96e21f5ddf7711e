/*
 * Animates a seek ripple's progress from 0 to 1 over 600 ms, restarting from zero on every call.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Start progress and animate.
 */
private suspend fun Animatable<Float, AnimationVector1D>.animateSeekRipple() {
    // Snapping first restarts a repeated seek from empty rather than from where the earlier run
    // stopped.
    snapTo(0f)

    animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 600,
        ),
    )
}
