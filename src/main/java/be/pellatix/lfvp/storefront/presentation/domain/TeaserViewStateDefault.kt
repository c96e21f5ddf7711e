package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * Only id, domain and title are required; both image URLs may be null.
 */
data class `TeaserViewState$Default`(
    override val id: String,
    val domain: Swimlane.Default.Teaser,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
) : TeaserViewState(),
    `TeaserViewState$Detail`
