package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * Unlike most teasers, both image URLs are non-null; the broadcast time is kept as text.
 */
data class `TeaserViewState$Live`(
    override val id: String,
    val domain: Swimlane.Live.Teaser,
    val channelName: String,
    val title: String,
    val imageUrl: String,
    val overlayImageUrl: String,
    val progressGradientStart: String,
    val progressGradientEnd: String,
    val progress: Float,
    val currentBroadcastTime: String,
) : TeaserViewState()
