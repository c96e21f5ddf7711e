/*
 * Serializable trending page holding its items, metadata and an optional marketing overlay.
 */
package garnolin.lfvp.api.features.trending

import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponseSerializer

import kotlinx.serialization.Serializable

/**
 * The overlay uses a custom serializer rather than the generated one.
 */
@Serializable
data class TrendingPageResponse(
    val trendingItems: List<TrendingItemResponse>,
    val meta: MetadataResponse,
    @Serializable(with = MarketingOverlayResponseSerializer::class)
    val marketingOverlay: MarketingOverlayResponse?,
)
