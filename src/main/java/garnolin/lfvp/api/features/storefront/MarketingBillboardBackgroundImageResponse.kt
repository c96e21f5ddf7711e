/*
 * Holds three non-null background image URL strings, decoded by kotlinx.serialization.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class MarketingBillboardBackgroundImageResponse(
    val url2000x400: String,
    val url1000x320: String,
    val url800x240: String
)
