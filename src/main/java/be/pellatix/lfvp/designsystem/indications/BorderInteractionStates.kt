package be.pellatix.lfvp.designsystem.indications

import androidx.tv.material3.Border

/**
 * A container class which holds [BorderState]s for each interaction state.
 *
 * @property normal The [BorderState] for the normal state.
 * @property focused The [BorderState] for the focused state.
 * @property pressed The [BorderState] for the pressed state.
 * @property hovered The [BorderState] for the hovered state.
 */
data class BorderInteractionStates(
    override val normal: BorderState,
    override val focused: BorderState,
    override val pressed: BorderState,
    override val hovered: BorderState,
) : InteractionStates<BorderInteractionStates.BorderState>() {

    sealed class BorderState {
        /** No border is drawn. */
        data object Disabled : BorderState()

        /** A border state that carries a concrete [Border]. */
        data class Enabled(val border: Border) : BorderState()
    }
}
