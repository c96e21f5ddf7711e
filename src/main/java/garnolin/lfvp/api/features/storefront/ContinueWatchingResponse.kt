package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails when any of these keys is absent.
 */
@Serializable
data class ContinueWatchingResponse(
    val rowType: String,
    val id: String,
    val hasDetail: Boolean,
    val metaData: RowMetadataResponse,
    val title: String,
    val teaserStyle: TeaserStyle,
    val teasers: List<Any>
) : RowResponse
