/*
 * Models a storefront row decoded by kotlinx.serialization that fills the RowResponse contract and
 * adds a title and its live channel teasers.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class LiveChannelsResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val teasers: List<LiveChannelTeaserResponse>
) : RowResponse
