package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Carries the RowResponse properties, so this row can be handled through that interface.
 */
@Serializable
internal data class Top10Response(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    override val title: String,
    override val teasers: List<*>,
) : RowResponse
