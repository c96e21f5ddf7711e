/*
 * Serializable storefront row for a marketing billboard, adding title, background image and
 * call-to-action to the shared RowResponse fields.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.components.marketing.MarketingCallToActionResponse
import kotlinx.serialization.Serializable

/**
 * Only byline accepts null, and no property has a default.
 */
@Serializable
data class MarketingBillboardResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val byline: String?,
    val backgroundImage: MarketingBillboardBackgroundImageResponse,
    val callToAction: MarketingCallToActionResponse,
) : RowResponse
