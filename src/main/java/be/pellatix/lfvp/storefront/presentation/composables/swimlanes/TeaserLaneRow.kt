/*
 * Composes a full-width teaser lane as a LazyRow. One remembered FocusRequester is attached to the
 * row and also passed to focusRestorer. The same instance reaches the item at the focus index
 * through TeaserLaneItems, so focus entering the row can land on that item. The list content is a
 * remembered TeaserLaneItems built from the constructor values, and the row is labelled with
 * semantics built from its title.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics

import be.pellatix.lfvp.designsystem.focusRestorer
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilder.TeaserLaneDecoration
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

internal class TeaserLaneRow(
    private val title: Swimlane.Title,
    private val initialIndex: Int,
    private val spacing: StorefrontComposeConfig.Spacing,
    private val contentPadding: PaddingValues?,
    private val decoration: TeaserLaneDecoration,
    private val itemCount: Int,
    private val showViewAll: Boolean,
    private val items: List<TeaserViewState>,
    private val leadingCount: Int,
    private val focusIndex: Int,
    private val content: @Composable LazyItemScope.(index: Int, item: TeaserViewState, modifier: Modifier) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered so the same requester survives recomposition. Because it never changes, it
        // can be left out of the remember keys for the list content.
        val focusRequester = remember { FocusRequester() }
        // The semantics block is remembered per title, so it is only rebuilt when the title
        // changes.
        val rowModifier =
            Modifier
                .fillMaxWidth()
                .semantics(properties = remember(title) { titleSemantics(title) })
                .focusRequester(focusRequester)
                .focusRestorer(focusRequester)
        // initialIndex only applies when the list state is first created; later changes to it do
        // not scroll the row.
        val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
        // An explicit contentPadding wins. Only when it is null is horizontal padding taken from
        // the spacing config, with no vertical padding.
        LazyRow(
            modifier = rowModifier,
            state = listState,
            contentPadding =
                contentPadding
                    ?: PaddingValues(
                        start = spacing.startContentPadding,
                        end = spacing.endContentPadding,
                    ),
            horizontalArrangement = Arrangement.spacedBy(spacing.horizontalTeaserSpacing),
            content =
                remember(decoration, itemCount, showViewAll, items, leadingCount, focusIndex, content) {
                    // Rebuilt only when one of the listed inputs changes, so LazyRow keeps the
                    // same content block across other recompositions.
                    TeaserLaneItems(
                        itemCount = itemCount,
                        decoration = decoration,
                        showViewAll = showViewAll,
                        items = items,
                        leadingCount = leadingCount,
                        focusIndex = focusIndex,
                        content = content,
                        focusRequester = focusRequester,
                    )
                },
        )
    }
}
