/*
 * Continue-watching storefront row decoded with kotlinx.serialization; the overridden fields
 * implement RowResponse, and the rest carry the title, teaser style and teasers.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class ContinueWatchingResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val teaserStyle: TeaserStyle,
    val teasers: List<ContinueWatchingTeaserResponse>
) : RowResponse
