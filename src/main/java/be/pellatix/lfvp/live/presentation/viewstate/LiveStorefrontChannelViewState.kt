/*
 * Immutable per-channel view state for the live storefront, pairing display text, image URLs,
 * progress gradient endpoints and a selected flag with the source LinearChannel.
 */
package be.pellatix.lfvp.live.presentation.viewstate

import be.pellatix.lfvp.live.domain.LinearChannel

data class LiveStorefrontChannelViewState(
    val channelSeoKey: String,
    val channelName: String,
    val channelLogoUrl: String?,
    val backgroundImageUrl: String,
    val overlayImageUrl: String,
    val progressGradientStart: String,
    val progressGradientEnd: String,
    val broadcastTitle: String?,
    val broadcastTime: String?,
    val progress: Float,
    val selected: Boolean,
    val domain: LinearChannel
)
