/*
 * Builds a default teaser view state for detail swimlanes, the same way
 * swimlaneDefaultTeaserMapper does.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * The positional arguments must follow TeaserViewState.Default's parameter order, with the same
 * fields in the same order as the plain swimlane mapper.
 */
val swimlaneDetailDefaultTeaserMapper: (Swimlane.Default.Teaser) -> TeaserViewState.Default = { teaser ->
    TeaserViewState.Default(
        teaser.detailId,
        teaser,
        teaser.title,
        teaser.imageUrl,
        teaser.overlayImageUrl,
    )
}
