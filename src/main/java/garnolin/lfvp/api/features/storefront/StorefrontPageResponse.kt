/*
 * Serializable record for a whole storefront page: its title, list of rows, metadata, SEO title
 * and description, a list of referenced overlay strings, and nullable marketing overlay,
 * top-of-screen and navigation upsell parts.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.MarketingTopOfScreenResponse
import kotlinx.serialization.Serializable

@Serializable
data class StorefrontPageResponse(
    val title: String,
    val marketingOverlay: MarketingOverlayResponse?,
    val rows: List<RowResponse>,
    val marketingTopOfScreen: MarketingTopOfScreenResponse?,
    val metaData: MetadataResponse,
    val referencedOverlays: List<String>,
    val seoTitle: String,
    val seoDescription: String,
    val navigationUpsell: NavigationUpsellResponse?
)
