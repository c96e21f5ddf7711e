/*
 * Decodes a TV guide row with kotlinx.serialization: the overridden fields satisfy RowResponse,
 * while title and the channel list are specific to the guide.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class TvGuideResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val channels: List<TvGuideChannelResponse>
) : RowResponse
