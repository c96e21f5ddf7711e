/*
 * Gives each lazy-row slot a stable key. The logo and view-all slots get fixed strings, and every
 * other slot gets its teaser id.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilder.TeaserLaneDecoration
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

internal class TeaserLaneKey(
    private val decoration: TeaserLaneDecoration,
    private val itemCount: Int,
    private val showViewAll: Boolean,
    private val items: List<TeaserViewState>,
    private val leadingCount: Int,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        when {
            index == 0 && decoration.logoTeaser != null -> "teaser_lane_logo_item"
            // Teaser ids must differ from each other and from these fixed strings, since keys
            // within one lazy list must be unique.
            index == itemCount - 1 && showViewAll -> "teaser_lane_view_all"
            else -> items[index - leadingCount].id
        }
}
