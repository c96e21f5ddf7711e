/*
 * Holds a list of badges and, when invoked as FlowRow content, emits one Badge composable per
 * entry in list order.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import be.pellatix.lfvp.detail.domain.Detail

@OptIn(ExperimentalLayoutApi::class)
internal class BadgeRowLambda(
    private val badges: List<Detail.Badge>,
) {
    // Content of the badge row's FlowRow: one badge per entry
    @Composable
    operator fun invoke(
        scope: FlowRowScope,
    ) {
        // An empty list emits nothing, which leaves the row empty.
        badges.forEach { badge ->
            Badge(
                badge = badge
            )
        }
    }
}
