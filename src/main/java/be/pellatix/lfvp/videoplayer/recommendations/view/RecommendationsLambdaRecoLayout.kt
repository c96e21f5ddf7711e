/*
 * Two composable lambda classes build a recommendation layout. One only forwards its captured
 * arguments to RecoLayout, and the other lays out the four slots inside a column.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Recomposes RecoLayout with the captured arguments.
class RecommendationsLambdaRecoLayoutRestart(
    val modifier: Modifier,
    val weight: Dp,
    val content1: @Composable () -> Unit,
    val content2: @Composable () -> Unit,
    val content3: @Composable () -> Unit,
    val content4: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so the field order must match RecoLayout's parameter
        // order.
        RecoLayout(
            modifier,
            weight,
            content1,
            content2,
            content3,
            content4
        )
    }
}

// Content of RecoLayout: the first two slots share a custom layout, the last two sit in a bottom-aligned row.
class RecommendationsLambdaRecommendationLayout(
    val modifier: Modifier,
    val weight: Dp,
    val content1: @Composable () -> Unit,
    val content2: @Composable () -> Unit,
    val content3: @Composable () -> Unit,
    val content4: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier) {
            // Because it is keyed on weight, the policy is rebuilt only when weight changes and is
            // reused otherwise.
            val measurePolicy = remember(weight) { RecoLayoutMeasurePolicy(0, weight) }
            // The first two slots become this Layout's children and are handed to the policy in
            // that order.
            Layout(
                content = {
                    content1()
                    content2()
                },
                measurePolicy = measurePolicy,
            )
            // weight(1f) lets the row take the column height left after the Layout, and bottom
            // alignment moves shorter items to its lower edge.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .weight(1f),
                verticalAlignment = Alignment.Bottom,
            ) {
                content3()
                // Fills the row's free width, so the third slot sits at the start and the fourth
                // at the end.
                Spacer(modifier = Modifier.weight(1f))
                content4()
            }
        }
    }
}
