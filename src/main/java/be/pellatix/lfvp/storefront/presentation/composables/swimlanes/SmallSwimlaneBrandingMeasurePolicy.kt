/*
 * Measures a background and a logo and overlays them in a lane whose height follows the logo. The
 * logo (index 1) is measured first because its height plus padding on both sides fixes the lane
 * height, which then pins the background (index 0).
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class SmallSwimlaneBrandingMeasurePolicy(
    private val swimlaneVerticalPaddingDp: Dp
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val logoPlaceable = measurables[1].measure(
            constraints = constraints
        )

        val verticalPx = swimlaneVerticalPaddingDp.roundToPx()
        // A 40px logo with 12px padding gives a 64px lane.
        val swimlaneHeightPx = logoPlaceable.height + verticalPx * 2

        // Setting min and max height to the same value forces that exact height while keeping the
        // incoming width limits.
        val backgroundPlaceable = measurables[0].measure(
            constraints = constraints.copy(
                minHeight = swimlaneHeightPx,
                maxHeight = swimlaneHeightPx
            )
        )

        // The logo is centered against the background's measured width, which may differ from the
        // reported maxWidth.
        return layout(
            width = constraints.maxWidth,
            height = swimlaneHeightPx
        ) {
            // place background
            backgroundPlaceable.place(
                x = 0,
                y = 0
            )

            // place logo in center
            logoPlaceable.place(
                x = (backgroundPlaceable.width - logoPlaceable.width) / 2,
                y = verticalPx
            )
        }
    }
}
