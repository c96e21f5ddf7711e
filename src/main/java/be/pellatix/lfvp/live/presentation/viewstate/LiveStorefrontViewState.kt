/*
 * Immutable screen-level state for the live storefront, holding the channel list alongside
 * loading, player, cast receiver, orientation, fullscreen and picker flags.
 */
package be.pellatix.lfvp.live.presentation.viewstate

import be.pellatix.lfvp.common.OrientationMode

data class LiveStorefrontViewState(
    val loadingChannels: Boolean,
    val channels: List<LiveStorefrontChannelViewState>,
    val playerVisible: Boolean,
    val castReceiverName: String?,
    val orientation: OrientationMode,
    val fullscreen: Boolean,
    val channelPickerVisible: Boolean
)
