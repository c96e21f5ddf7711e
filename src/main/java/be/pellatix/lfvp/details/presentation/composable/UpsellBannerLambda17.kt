/*
 * Serves two roles, picked by constructor. With classId 0 it is a subcompose measure function: it
 * lays the buttons side by side when they fit in the maximum width and stacks them at full width
 * when they do not. With classId 1 it is a composable body that wraps the content in
 * SettingsResourceProvider. Both roles share the single content lambda, and invoke takes untyped
 * arguments so one class can serve both signatures.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.work.TracerKt
import be.pellatix.lfvp.settings.presentation.compose.SettingsResourceProviderKt
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModelLambda0
import kotlin.collections.MapsKt__MapsKt
import kotlin.jvm.internal.Ref

class UpsellBannerLambda17 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val content: ComposableLambdaImpl

    constructor(content: ComposableLambdaImpl) {
        this.classId = 0
        this.content = content
    }

    /**
     * The Int argument only selects this constructor; its value is not stored.
     */
    constructor(content: ComposableLambdaImpl, ignored: Int) {
        this.classId = 1
        this.content = content
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        if (classId == 0) {
            val scope = first as SubcomposeMeasureScope
            val constraints = second as Constraints
            // Measure the buttons unconstrained to find out whether they fit next to each other.
            val placeables = Ref.ObjectRef<List<Placeable>>()
            placeables.element = scope.subcompose(
                Unit,
                content
            ).map { it.measure_BRTryo0(MapsKt__MapsKt.`Constraints$default`(0, 0, 15)) }
            // The gap is 8 dp converted to whole pixels for the current density; for example, at
            // density 2.625 it is 21 px.
            val gapPx = scope.toPx_0680j_4(8f).toInt()
            // Example: buttons 150 and 180 px wide with an 8 px gap need 338 px. With a 320 px
            // maximum they stack; with 400 px they stay in a row.
            val orientation =
                if (placeables.element.sumOf { it.width } + gapPx * (placeables.element.size - 1) >
                    Constraints.getMaxWidth_impl(constraints.value)
                ) ResponsiveButtonOrientation.VERTICAL else ResponsiveButtonOrientation.HORIZONTAL
            val value = constraints.value
            // Stacking subcomposes the content again, using the orientation as slot id so it is
            // kept apart from the Unit slot of the first pass. Each child is then measured with
            // its width fixed to the maximum and its height unbounded.
            placeables.element = when (orientation) {
                ResponsiveButtonOrientation.HORIZONTAL -> placeables.element
                // Stacked buttons take the full available width.
                ResponsiveButtonOrientation.VERTICAL -> scope.subcompose(
                    orientation,
                    content
                ).map { measurable ->
                    val maxWidth = Constraints.getMaxWidth_impl(value)
                    if (maxWidth < 0) {
                        TracerKt.`throwIllegalArgumentException$1`("width(" + maxWidth + ") must be >= 0")
                        throw NullPointerException()
                    }
                    measurable.measure_BRTryo0(
                        MapsKt__MapsKt.createConstraints(maxWidth, maxWidth, 0, Int.MAX_VALUE)
                    )
                }
            }
            // A row is as tall as its first child only; a stack sums the heights plus one gap
            // between each pair. With no children the summed width is -gapPx, so the row is chosen
            // and first() throws NoSuchElementException.
            val totalHeight = when (orientation) {
                ResponsiveButtonOrientation.HORIZONTAL -> placeables.element.first().height
                ResponsiveButtonOrientation.VERTICAL -> placeables.element.sumOf { it.height } + gapPx * (placeables.element.size - 1)
            }
            // The layout always takes the full maximum width; StorefrontViewModelLambda0 receives
            // the orientation, the placeables ref and the gap to place the children.
            return scope.`layout$1`(
                Constraints.getMaxWidth_impl(value),
                totalHeight,
                emptyMap(),
                StorefrontViewModelLambda0(orientation, placeables, gapPx, 1)
            )
        }
        // classId 1 ignores the second argument and renders the content inside
        // SettingsResourceProvider with a fixed flag value.
        SettingsResourceProviderKt.SettingsResourceProvider(
            content,
            first as ComposerImpl,
            Updater.updateChangedFlags(49)
        )
        return Unit
    }
}
