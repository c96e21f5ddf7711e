package garnolin.lfvp.api.features.live

import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponseSerializer
import kotlinx.serialization.Serializable

/**
 * marketingOverlay is decoded by its own serializer and may be null, as may playerToken; channels
 * can only be empty.
 */
@Serializable
data class LivePageResponse(
    /** Channels available on this page */
    val channels: List<Nothing>,
    val playerToken: String?,
    /** Marketing overlay */
    @Serializable(with = MarketingOverlayResponseSerializer::class)
    val marketingOverlay: MarketingOverlayResponse?,
)
