/*
 * Holds a banner's image URL, title, optional subtitle and marketing call to action as a
 * kotlinx.serialization model.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.components.marketing.MarketingCallToActionResponse
import kotlinx.serialization.Serializable

@Serializable
data class DuplicateContentBannerResponse(
    val imageUrl: String,
    val title: String,
    val subTitle: String?,
    val callToAction: MarketingCallToActionResponse,
)
