package be.pellatix.lfvp.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color

/**
 * The value for the current interaction of this source, in the order focused, hovered, pressed,
 * normal. [active] is the focused value; pressed and hovered fall back to it.
 */
@Composable
fun <T> InteractionSource.resolveVariant(
    normal: T,
    active: T,
    pressed: T = active,
    hover: T = active,
): T {
    val isFocused by collectIsFocusedAsState()
    val isHovered by collectIsHoveredAsState()
    val isPressed by collectIsPressedAsState()
    return when {
        isFocused -> active
        isHovered -> hover
        isPressed -> pressed
        else -> normal
    }
}

/** [resolveVariant] for colours, animated when the interaction changes. */
@Composable
fun InteractionSource.resolveColorVariant(
    normal: Color,
    active: Color,
    pressed: Color = active,
    hover: Color = active,
): State<Color> = animateColorAsState(resolveVariant(normal, active, pressed, hover), label = "resolveColorVariant")
