package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * label and channel logo are required; emphasized has no default and must always be passed.
 */
data class `TeaserViewState$TvGuide`(
    override val id: String,
    val domain: Swimlane.TvGuide.Channel.Day.Teaser,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val label: String,
    val channelLogoImageUrl: String,
    val emphasized: Boolean,
) : TeaserViewState()
