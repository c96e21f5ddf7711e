package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * position is text, not a number; only portrait images are carried.
 */
data class `TeaserViewState$Top10`(
    override val id: String,
    val domain: Swimlane.Top10.Teaser,
    val title: String,
    val position: String,
    val portraitImageUrl: String?,
    val portraitOverlayImageUrl: String?,
) : TeaserViewState()
