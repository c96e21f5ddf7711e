package garnolin.lfvp.api.features.live

import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so each must appear when decoding.
 */
@Serializable
data class LinearChannelResponse(
    val name: String,
    /** Channel broadcasts */
    val broadcasts: List<BroadcastResponse>,
    /** Channel identifier */
    val channelId: String,
    /** Url to the channel logo */
    val channelLogoUrl: String,
    /** Url to the background image */
    val backgroundImageUrl: String,
    /** Url to the overlay image */
    val overlayImageUrl: String,
    /** Start of the progress gradient */
    val progressGradientStart: String,
    /** End of the progress gradient */
    val progressGradientEnd: String,
    /** seo key */
    val seoKey: String,
)
