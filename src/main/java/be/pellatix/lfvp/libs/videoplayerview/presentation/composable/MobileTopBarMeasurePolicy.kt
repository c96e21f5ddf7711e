/*
 * Lays out a top bar from three children: index 0 at the start edge, index 2 at the end edge and
 * index 1 centered across the full width, all vertically centered on the tallest child. The sides
 * are measured first with the incoming constraints, and the middle gets only the width they leave.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Measures a header with three items:
 * left: 0,
 * middle: 1,
 * right: 2
 */
object MobileTopBarMeasurePolicy : MeasurePolicy {
    /**
     * Reads indexes 0 to 2 directly, so fewer than three measurables throws
     * IndexOutOfBoundsException.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val leftPlaceable = measurables[0].measure(constraints)
        val rightPlaceable = measurables[2].measure(constraints)

        // Example: maxWidth 1000px, left 120px, right 200px, 32dp = 64px at density 2: 1000 - 400
        // - 64 = 536px available for the middle.
        val middlePlaceable = measurables[1].measure(
            constraints.copy(
                maxWidth = (
                    constraints.maxWidth -
                        // Take max of left and right, but use 2* so the middle section stays
                        // centered
                        max(leftPlaceable.width, rightPlaceable.width) * 2 -
                        32.dp.toPx().toInt()
                    )
                    // Ensure not negative
                    .coerceAtLeast(0)
            )
        )

        // The children are centered on this height, not on maxHeight, so they sit in a strip at
        // the top.
        val centerHeight = max(
            leftPlaceable.height, max(
                rightPlaceable.height, middlePlaceable.height
            )
        )

        return layout(constraints.maxWidth, constraints.maxHeight) {
            leftPlaceable.placeRelative(0, (centerHeight - leftPlaceable.height) / 2)
            // Example: with a 536px middle, x = (1000 - 536) / 2 = 232. placeRelative mirrors
            // these positions in right-to-left layouts.
            middlePlaceable.placeRelative(
                (constraints.maxWidth - middlePlaceable.width) / 2, (centerHeight - middlePlaceable.height
                ) / 2
            )
            rightPlaceable.placeRelative(
                constraints.maxWidth - rightPlaceable.width, (centerHeight - rightPlaceable.height) / 2
            )
        }
    }
}
