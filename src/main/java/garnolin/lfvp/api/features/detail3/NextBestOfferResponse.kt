/*
 * Serializable payload bundling a list of related-title teasers with one tracking metadata object.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class NextBestOfferResponse(
    val teasers: List<RelatedTitleTeaserResponse>,
    val meta: TrackingMetaResponse,
)
