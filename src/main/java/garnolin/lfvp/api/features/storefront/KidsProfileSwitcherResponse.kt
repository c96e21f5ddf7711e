package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Response object for a kids profile switcher row; every field is required.
 */
@Serializable
data class KidsProfileSwitcherResponse(
    val rowType: String,
    val id: String,
    val hasDetail: Boolean,
    val metaData: RowMetadataResponse,
    val title: String,
    val profiles: List<KidsProfileResponse>
) : RowResponse
