/*
 * Renders the mobile detail screen as a lazy column. Its first item is a header built from the top
 * slot, header and footer content, followed by whatever items the content builder adds. The gap
 * between items comes from the given spacing, and the padding comes from the design-system
 * defaults.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.unit.Dp

import be.pellatix.lfvp.designsystem.resolve

internal class MobileDetailScaffoldLambda1(
    private val spacing: Dp,
    private val listState: LazyListState,
    private val topOfScreenSlot: (@Composable () -> Unit)?,
    private val headerContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit,
    private val modifier: Modifier,
    private val headerVerticalOffsetPercentage: Float,
    private val contentBuilder: (LazyListScope) -> Unit,
) : @Composable (LookaheadScope) -> Unit {
    @Composable
    override fun invoke(lookaheadScope: LookaheadScope) {
        val verticalArrangement = Arrangement.spacedBy(spacing)
        val contentPadding: PaddingValues = defaults().contentPadding.resolve()
        // The item-building lambda is remembered against every header input and the content
        // builder, so it is recreated only when one of them changes; list state and spacing are
        // not keys.
        val headerBlock = remember(
            topOfScreenSlot,
            headerContent,
            footerContent,
            modifier,
            headerVerticalOffsetPercentage,
            contentBuilder
        ) {
            { scope: LazyListScope ->
                scope.item(key = "HEADER") {
                    // The fixed key gives the header a stable identity in the list.
                    StandardLayoutHeader(
                        topOfScreenSlot = topOfScreenSlot,
                        headerContent = headerContent,
                        footerContent = footerContent,
                        modifier = modifier,
                        headerVerticalOffsetPercentage = headerVerticalOffsetPercentage,
                    )
                }
                // Items from the content builder always come after the header.
                contentBuilder(scope)
            }
        }

        LazyColumn(
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = headerBlock
        )
    }
}
