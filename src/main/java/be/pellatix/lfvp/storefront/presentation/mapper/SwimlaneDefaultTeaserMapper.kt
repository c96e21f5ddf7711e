/*
 * Builds a non-null default teaser view state from a default swimlane teaser.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * The arguments are positional, so their order must match the TeaserViewState.Default constructor;
 * the whole teaser is also passed.
 */
val swimlaneDefaultTeaserMapper: (Swimlane.Default.Teaser) -> TeaserViewState.Default = { teaser ->
    TeaserViewState.Default(
        teaser.detailId,
        teaser,
        teaser.title,
        teaser.imageUrl,
        teaser.overlayImageUrl,
    )

}
