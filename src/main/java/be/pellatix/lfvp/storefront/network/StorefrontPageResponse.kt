package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.network.MarketingCallToActionResponse
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import com.squareup.moshi.JsonClass

/**
 * A storefront page. Rows and referenced overlays may hold nulls; absent referencedOverlays becomes
 * an empty list.
 */
@JsonClass(generateAdapter = true)
data class StorefrontPageResponse(
    val title: String,
    val marketingOverlay: MarketingOverlayResponse?,
    val rows: List<RowResponse?>,
    val marketingTopOfScreen: MarketingTopOfScreen?,
    val metaData: MetadataResponse,
    val referencedOverlays: List<MarketingOverlayResponse?> = emptyList(),
) {

    /**
     * Only byline may be null.
     */
    @JsonClass(generateAdapter = true)
    data class MarketingTopOfScreen(
        val id: String,
        val title: String,
        val byline: String?,
        val callToAction: MarketingCallToActionResponse,
        val campaignId: String,
    )
}
