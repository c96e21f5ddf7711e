/*
 * Converts a domain springboard tile into its presentation counterpart, passing the whole domain
 * tile along with its title, image URL and hover image URL.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane

internal object SwimlaneSpringboardTileMapper : (Swimlane.Springboard.Tile) -> PresentationSwimlane.Springboard.Tile {
    override fun invoke(it: Swimlane.Springboard.Tile) =
        PresentationSwimlane.Springboard.Tile(
            it,
            it.title,
            it.imageUrl,
            it.hoverImageUrl
        )
}
