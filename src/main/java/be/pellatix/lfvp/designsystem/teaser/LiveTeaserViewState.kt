/*
 * Holds the display data for one live teaser. Progress and current broadcast time may be null, and
 * both gradient colours are kept as strings.
 */
package be.pellatix.lfvp.designsystem.teaser

data class LiveTeaserViewState(
    val id: String,
    val channelName: String,
    val title: String,
    val imageUrl: String,
    val overlayImageUrl: String,
    val progressGradientStart: String,
    val progressGradientEnd: String,
    val progress: Float?,
    val currentBroadcastTime: String?,
)
