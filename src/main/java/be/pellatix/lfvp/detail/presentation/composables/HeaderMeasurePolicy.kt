/*
 * Stacks an optional top slot, a content block and a footer, measuring each with the incoming
 * constraints. The content is pushed down by a fraction of its own height. The footer is placed so
 * that its title alignment line meets the bottom of the content group, so only the part of the
 * footer below that line adds height.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

internal class HeaderMeasurePolicy(
    private val topOfScreenSlot: (@Composable () -> Unit)?,
    private val headerVerticalOffsetPercentage: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val topMeasurable: Measurable?
        val contentMeasurable: Measurable
        val footerMeasurable: Measurable

        // Children arrive in slot order, so the content and footer indices shift by one when there
        // is no top slot.
        if (topOfScreenSlot != null) {
            topMeasurable = measurables[0]
            contentMeasurable = measurables[1]
            footerMeasurable = measurables[2]
        } else {
            topMeasurable = null
            contentMeasurable = measurables[0]
            footerMeasurable = measurables[1]
        }


        val topPlaceable = topMeasurable?.measure(constraints)
        val topHeight = topPlaceable?.height ?: 0
        val contentPlaceable = contentMeasurable.measure(constraints)
        val footerPlaceable = footerMeasurable.measure(constraints)
        val footerAlignmentTop = footerPlaceable[TitleBottomAlignmentLine]
        // For example, a 400 px content with 0.1 gives 40 px of top padding, so the group is 440
        // px tall.
        val contentTopPadding = (contentPlaceable.height * headerVerticalOffsetPercentage).roundToInt()
        val contentGroupHeight = contentPlaceable.height + contentTopPadding
        // A 120 px footer whose line is at 80 leaves 40 px below the content group.
        val footerBottomPadding = footerPlaceable.height - footerAlignmentTop
        val totalHeight = topHeight + contentGroupHeight + footerBottomPadding
        return layout(
            width = constraints.maxWidth,
            height = totalHeight
        ) {
            var currentY = 0

            topPlaceable?.placeRelative(0, currentY)
            currentY += topHeight

            contentPlaceable.placeRelative(0, currentY + contentTopPadding)
            // The footer overlaps the content up to its title alignment line.
            footerPlaceable.placeRelative(0, currentY + contentGroupHeight - footerAlignmentTop)
        }
    }
}
