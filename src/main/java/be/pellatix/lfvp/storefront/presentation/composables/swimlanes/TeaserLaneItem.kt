/*
 * Renders one slot of the teaser lane inside a LazyRow. It picks the logo teaser, the view-all
 * tile or the caller's teaser content by index. The slot is wrapped in key() using the same
 * TeaserLaneKey the lazy list uses. At most one slot carries the lane's shared FocusRequester, so
 * focus can be sent to it.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilder.TeaserLaneDecoration
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

internal class TeaserLaneItem(
    private val keyProvider: TeaserLaneKey,
    private val focusIndex: Int,
    private val leadingCount: Int,
    private val decoration: TeaserLaneDecoration,
    private val itemCount: Int,
    private val showViewAll: Boolean,
    private val content: @Composable LazyItemScope.(index: Int, item: TeaserViewState, modifier: Modifier) -> Unit,
    private val items: List<TeaserViewState>,
    private val focusRequester: FocusRequester,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Uses the key function the list itself uses, so each composition follows the teaser id
        // rather than its position in the row.
        key(keyProvider(index)) {
            // Only the item at the focus index (after the leading items) receives the lane's focus requester.
            val itemFocusRequester: Modifier =
                if (index == focusIndex + leadingCount) {
                    // Example: with a logo slot in front (leadingCount 1) and focusIndex 2, lazy
                    // index 3, which is items[2], gets the requester.
                    Modifier.focusRequester(focusRequester)
                } else {
                    Modifier
                }
            when {
                index == 0 && decoration.logoTeaser != null -> {
                    LogoTeaser(
                        logoUrl = decoration.logoTeaser.teaserLogoUrl,
                        modifier = itemFocusRequester.size(decoration.logoTeaser.size),
                    )
                }

                // This branch also needs a viewAllTile; without one, the last slot falls through
                // to the else branch and is read from items.
                index == itemCount - 1 && showViewAll && decoration.viewAllTile != null -> {
                    scope.ViewAllTeaser(
                        modifier = itemFocusRequester.size(decoration.viewAllTile.size),
                        onClickListener = decoration.viewAllTile.onClickListener,
                    )
                }

                else -> {
                    // Shifts past the leading slots. leadingCount must equal the number of slots
                    // before the first teaser, or this reads the wrong teaser or goes out of
                    // range.
                    val item = items[index - leadingCount]
                    scope.content(
                        index,
                        item,
                        with(scope) { itemFocusRequester.animateItem() },
                    )
                }
            }
        }
    }
}
