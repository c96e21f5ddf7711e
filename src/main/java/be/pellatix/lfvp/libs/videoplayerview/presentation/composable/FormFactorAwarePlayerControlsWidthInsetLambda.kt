/*
 * Lets content grow past its parent by a fixed dp inset on each side.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

final class FormFactorAwarePlayerControlsWidthInsetLambda(
    private val dp: Float,
) : (Density, Constraints) -> Constraints {

    // Widens the maximum width by the inset on both sides
    override fun invoke(density: Density, constraints: Constraints): Constraints {
        val inset = with(density) { Dp(dp).roundToPx() }
        // For example, dp 8 at density 2 rounds to 16 px, so maxWidth 300 becomes 332, while
        // minWidth and the heights are left unchanged.
        return constraints.copy(
            maxWidth = constraints.maxWidth + inset + inset,
        )
    }
}
