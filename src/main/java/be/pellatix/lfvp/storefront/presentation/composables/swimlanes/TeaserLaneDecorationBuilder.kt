/*
 * Declares data types for a teaser lane's optional decorations: a logo teaser with an image URL
 * and size, and a view-all tile with size and click callback.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.ui.unit.DpSize

open class TeaserLaneDecorationBuilder {

    data class TeaserLaneDecoration(
        val logoTeaser: LogoTeaser?,
        val viewAllTile: ViewAllTile?
    ) {

        data class ViewAllTile(
            val size: DpSize,
            val onClickListener: () -> Unit
        )

        data class LogoTeaser(
            val teaserLogoUrl: String,
            val size: DpSize
        )
    }
}
