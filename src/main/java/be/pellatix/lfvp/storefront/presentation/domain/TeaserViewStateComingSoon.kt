package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * Coming-soon teaser; label is required here, while MyList keeps it nullable.
 */
data class `TeaserViewState$ComingSoon`(
    override val id: String,
    val domain: Swimlane.ComingSoon.Teaser,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val label: ComingSoonLabel,
) : TeaserViewState(),
    `TeaserViewState$Detail`
