/*
 * Arranges four composable slots in a portrait column and can itself be invoked as a composable
 * lambda. From top to bottom it places the first slot (skipped on TV) and a 20dp gap, then the
 * second slot, a flexible spacer, a resolved gap, the fourth slot in a width-capped centred box,
 * another resolved gap and finally the third slot, so the fourth and third slots end up at the
 * bottom.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.streamz.StreamzDependencyGraphLambda

class RecommendationsLambdaPortraitLayout(
    val modifier: Modifier,
    val formFactor: FormFactor,
    val content1: @Composable () -> Unit,
    val content2: @Composable () -> Unit,
    val maxPortraitGridWidth: Float,
    val content3: @Composable () -> Unit,
    val content4: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = modifier,
        ) {
            // The first slot is not shown on TV.
            if (formFactor != FormFactor.Tv) {
                content1()
                Gap(20.dp, null)
            }
            content2()
            // Takes all leftover column height, which pushes everything below it to the bottom
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // The gap size comes from resolve, and remember keeps the same lambda instances across
            // recompositions.
            Gap(
                resolve(
                    remember { StreamzDependencyGraphLambda(6) },
                    null,
                    null,
                    remember { StreamzDependencyGraphLambda(7) },
                ),
                null
            )
            // widthIn caps the width before fillMaxWidth fills it. For example, a cap of 600 in an
            // 800dp column gives 600dp, while a 400dp column gives 400dp.
            Box(
                modifier = Modifier
                    .widthIn(max = maxPortraitGridWidth.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                content4()
            }
            Gap(
                resolve(
                    remember { StreamzDependencyGraphLambda(8) },
                    null,
                    null,
                    remember { StreamzDependencyGraphLambda(9) },
                ),
                null
            )
            content3()
        }
    }
}
