package be.pellatix.lfvp.designsystem.indications

import androidx.compose.ui.graphics.Color

/**
 * @param normal [Color] to be used in the normal state.
 * @param focused [Color] to be used in the focused state; the normal colour when left out.
 * @param pressed [Color] to be used in the pressed state; the normal colour when left out.
 * @param hovered [Color] to be used in the hovered state; the normal colour when left out.
 */
data class ColorInteractionState(
    override val normal: Color,
    override val focused: Color = normal,
    override val pressed: Color = normal,
    override val hovered: Color = normal,
) : InteractionStates<Color>()
