/*
 * Reads or writes one shared float state in one of four modes picked by classId: 0 stores half the
 * input, 1 stores it as given, 2 builds a vertical offset from it, and any other value stores a
 * text measurement.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class StorefrontScreenLambda9(
    val floatState: ParcelableSnapshotMutableFloatState,
    val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // For example, 300f is stored as 150f.
                val value = (p1 as Float) * 0.5f
                floatState.floatValue = value
                return Unit
            }
            1 -> {
                val floatValue = p1 as Float
                floatState.floatValue = floatValue
                return Unit
            }
            2 -> {
                val density = p1 as Density
                // x stays 0, y is the stored value rounded to whole pixels
                return IntOffset(0, with(density) { floatState.floatValue.toDp().roundToPx() })
            }
            else -> {
                val layoutResult = p1 as TextLayoutResult
                val firstBaseline = layoutResult.firstBaseline
                val multiParagraph = layoutResult.multiParagraph
                // Each pass overwrites the state, so only the last line's bottom minus the first
                // baseline remains, e.g. 120f − 30f = 90f; with zero lines the state is left
                // unchanged.
                for (line in 0 until multiParagraph.lineCount) {
                    floatState.floatValue = multiParagraph.getLineBottom(line) - firstBaseline
                }
                return Unit
            }
        }
    }
}
