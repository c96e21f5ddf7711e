/*
 * Serializable teaser with title, detail id and two image URLs that may each be null.
 */
package garnolin.lfvp.api.features.mylistdetail

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseTeaserResponse(
    val title: String,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
)
