/*
 * Gives each lazy-row slot a content type, so Compose reuses item compositions only among slots of
 * the same kind.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilder.TeaserLaneDecoration

internal class TeaserLaneContentType(
    private val decoration: TeaserLaneDecoration,
    private val itemCount: Int,
    private val showViewAll: Boolean,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        when {
            index == 0 && decoration.logoTeaser != null -> "logo_teaser"
            // The last slot counts as view-all whenever showViewAll holds, even if the decoration
            // has no viewAllTile.
            index == itemCount - 1 && showViewAll -> "view_all_teaser"
            else -> "teaser_item"
        }
}
