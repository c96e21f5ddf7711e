/*
 * Describes a top-10 row, filling the four RowResponse properties and adding a title and a
 * Top10TeaserResponse list.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class Top10Response(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val teasers: List<Top10TeaserResponse>,
) : RowResponse
