/*
 * Serializable storefront row that carries the common row fields plus a title and a list of
 * profiles.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class KidsProfileSwitcherResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val profiles: List<ProfileResponse>
) : RowResponse
