/*
 * Holds one serializable list row, carrying the shared RowResponse fields plus a title and its
 * ordered swimlane teasers.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class MyListResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val teasers: List<SwimlaneTeaserResponse>,
) : RowResponse
