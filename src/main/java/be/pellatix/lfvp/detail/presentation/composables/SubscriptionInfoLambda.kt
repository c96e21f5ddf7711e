/*
 * Renders a list of selling-point strings as animated-visibility content. The content is a
 * top-start aligned column that opens with a 16 dp gap and then shows each string as a
 * UniqueSellingPoint followed by a 4 dp gap.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.UniqueSellingPoint

internal class SubscriptionInfoLambda(
    private val badges: List<String>,
) {
    // Animated content: a column of selling points, each followed by a small gap
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        Column(
            modifier =
                Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This gap is emitted before the loop, so the column keeps 16 dp of height even when
            // badges is empty.
            Gap(
                space = 16.dp
            )

            // Every entry, the last one included, gets a trailing gap; with three strings the
            // spacing totals 16 + 3 × 4 = 28 dp.
            badges.forEach { badge ->
                UniqueSellingPoint(
                    text = badge
                )

                Gap(
                    space = 4.dp
                )
            }
        }
    }
}
