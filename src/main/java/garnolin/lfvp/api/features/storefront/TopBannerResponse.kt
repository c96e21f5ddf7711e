package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * A RowResponse variant; teaser and metaData are required and never null.
 */
@Serializable
data class TopBannerResponse(
    val rowType: String,
    val id: String,
    val hasDetail: Boolean,
    val metaData: RowMetadataResponse,
    val teaser: TopBannerTeaserResponse
) : RowResponse
