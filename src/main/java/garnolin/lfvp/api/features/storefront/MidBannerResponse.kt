package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * No field here is nullable, so a JSON null fails decoding.
 */
@Serializable
data class MidBannerResponse(
    val rowType: String,
    val id: String,
    val hasDetail: Boolean,
    val metaData: RowMetadataResponse,
    val teaser: MidBannerTeaserResponse,
) : RowResponse
