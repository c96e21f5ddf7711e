package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.ui.unit.DpSize

/**
 * Collects a lane's decoration: a lane's builder lambda adds a view-all tile (and a branded lane a
 * logo teaser) before the lane reads it with build.
 */
class TeaserLaneDecorationBuilderImpl : TeaserLaneDecorationBuilder() {

    var decoration = TeaserLaneDecoration(logoTeaser = null, viewAllTile = null)

    fun viewAllTile(size: DpSize, onClick: () -> Unit) {
        decoration = decoration.copy(viewAllTile = TeaserLaneDecoration.ViewAllTile(size, onClick))
    }

    fun build(): TeaserLaneDecoration = decoration
}
