package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class RecoLayoutMeasurePolicy(private val labelMaxWidth: Dp) : MeasurePolicy {

    @Suppress("LongMethod", "MagicNumber")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Expects the label first and the image second. Fewer than two children throws, and any
        // further children are ignored.
        val (labelMeasurable, imageMeasurable) = measurables
        // Example: 200px max width, 60px label and 100px image gives an image x of max(60, 100 -
        // 50) = 60.
        val labelMaxWidthPx = labelMaxWidth.roundToPx()

        // Measure the label without any constraints
        val labelPlaceable = labelMeasurable.measure(Constraints())

        // Limit the image width to the maximum label width
        val imagePlaceable =
            imageMeasurable.measure(Constraints().copy(maxWidth = labelMaxWidth.roundToPx()))

        // Center the image in the available width, but never let it overlap the label
        val imageIndentation = maxOf(labelPlaceable.width, labelMaxWidthPx / 2 - imagePlaceable.width / 2)

        // Vertically center the image on the label
        val imageVerticalOffset = labelPlaceable.height / 2 - imagePlaceable.height / 2
        // A taller image gets a negative vertical offset, so it starts above y = 0.
        val neededHeight = maxOf(labelPlaceable.height, imagePlaceable.height)

        // Width is always labelMaxWidthPx, whatever the incoming constraints allow.
        return layout(labelMaxWidthPx, neededHeight) {
            // Place label at the left edge
            labelPlaceable.place(x = 0, y = 0)

            // Place image after the label
            imagePlaceable.place(x = imageIndentation, y = imageVerticalOffset)
        }
    }
}
