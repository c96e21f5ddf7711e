/*
 * Forces its content to an exact width equal to width times fraction, rounded to pixels, times
 * amountOfSpace. It then reports the content's resulting size and places it at the origin.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ParentSizeNode : Modifier.Node(), LayoutModifierNode {
    var fraction: Float = 0f
    var width: Dp = 0.dp
    var amountOfSpace: Int = 0

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Rounding happens before multiplying. For example, 100.dp times 0.5 at density 2 gives
        // 100 px, and times 3 gives 300 px.
        val calcWidth = (width * fraction).roundToPx() * amountOfSpace
        val placeable = measurable.measure(
            // Measure with an exact width, keeping the incoming height constraints.
            constraints.copy(minWidth = calcWidth, maxWidth = calcWidth)
        )

        val width = placeable.width
        val height = placeable.height
        return layout(width, height) {
            placeable.place(0, 0)
        }
    }
}
