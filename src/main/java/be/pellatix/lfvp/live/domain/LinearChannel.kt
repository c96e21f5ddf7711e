/*
 * Describes one live channel: identifiers, name, scheduled broadcasts, optional logo and player
 * token, artwork URLs and progress gradient endpoints.
 */
package be.pellatix.lfvp.live.domain

import java.util.ArrayList

data class LinearChannel(
    val channelId: String,
    val name: String,
    val broadcasts: ArrayList<LiveBroadcast>,
    val channelLogoUrl: String?,
    val seoKey: String,
    val playerToken: String?,
    val backgroundImageUrl: String,
    val overlayImageUrl: String,
    val progressGradientStart: String,
    val progressGradientEnd: String,
)
