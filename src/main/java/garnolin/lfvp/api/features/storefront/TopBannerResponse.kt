/*
 * A top banner row that carries the RowResponse properties plus exactly one
 * TopBannerTeaserResponse teaser.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class TopBannerResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val teaser: TopBannerTeaserResponse
) : RowResponse
