/*
 * Fills a LazyListScope with the lane's slots in a single items() call of itemCount slots. That
 * call gets a key function, a content-type function and a TeaserLaneItem renderer. The same
 * TeaserLaneKey instance goes to the list and to the renderer, so the list key and the key()
 * inside each item always agree. Constructor values are passed through unchanged; the rules for
 * which index is a logo, a view-all tile or a teaser live in the three helper classes.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilder.TeaserLaneDecoration
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

internal class TeaserLaneItems(
    private val itemCount: Int,
    private val decoration: TeaserLaneDecoration,
    private val showViewAll: Boolean,
    private val items: List<TeaserViewState>,
    private val leadingCount: Int,
    private val focusIndex: Int,
    private val content: @Composable LazyItemScope.(index: Int, item: TeaserViewState, modifier: Modifier) -> Unit,
    private val focusRequester: FocusRequester,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val keyProvider =
            TeaserLaneKey(
                decoration = decoration,
                itemCount = itemCount,
                showViewAll = showViewAll,
                items = items,
                leadingCount = leadingCount,
            )
        val contentType =
            TeaserLaneContentType(
                decoration = decoration,
                itemCount = itemCount,
                showViewAll = showViewAll,
            )
        // itemCount sets how many indices the helpers see. Every index below it must resolve to
        // the logo, the view-all slot or an entry in items, or the key lookup fails.
        scope.items(
            count = itemCount,
            key = keyProvider,
            contentType = contentType,
            itemContent =
                TeaserLaneItem(
                    keyProvider = keyProvider,
                    focusIndex = focusIndex,
                    leadingCount = leadingCount,
                    decoration = decoration,
                    itemCount = itemCount,
                    showViewAll = showViewAll,
                    content = content,
                    items = items,
                    focusRequester = focusRequester,
                ),
        )
    }
}
