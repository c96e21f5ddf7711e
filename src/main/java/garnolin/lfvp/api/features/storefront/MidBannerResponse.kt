/*
 * Serializable storefront row that adds one required teaser to the shared RowResponse fields, with
 * no nullable or defaulted property.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class MidBannerResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val teaser: MidBannerTeaserResponse,
) : RowResponse
