package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * progress is a plain Float that is not range-checked here; the subtitle and its content
 * description are nullable independently.
 */
data class `TeaserViewState$ContinueWatching`(
    override val id: String,
    val domain: Swimlane.ContinueWatching.Teaser,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val subtitle: String?,
    val subtitleContentDescription: String?,
    val progress: Float,
    val canBePlayed: Boolean,
) : TeaserViewState(),
    `TeaserViewState$Detail`
