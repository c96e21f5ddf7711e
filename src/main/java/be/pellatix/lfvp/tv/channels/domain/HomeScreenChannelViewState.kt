/*
 * Display state for a channel, whose logo falls back to the app launcher icon when none is given.
 */
package be.pellatix.lfvp.tv.channels.domain

import be.garnolin.streamz.R

data class HomeScreenChannelViewState(
    val id: String,
    val channelTitle: String,
    val isDefault: Boolean,
    val link: String,
    val logoResId: Int = R.mipmap.ic_launcher,
)
