package garnolin.lfvp.api.features.live

import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponseSerializer
import kotlinx.serialization.Serializable

/**
 * marketingOverlay is decoded by its own serializer and may be null, as may playerToken.
 */
@Serializable
data class LivePageResponse(
    /** Channels available on this page */
    val channels: List<LinearChannelResponse>,
    val playerToken: String?,
    /** Marketing overlay */
    @Serializable(with = MarketingOverlayResponseSerializer::class)
    val marketingOverlay: MarketingOverlayResponse?,
)
