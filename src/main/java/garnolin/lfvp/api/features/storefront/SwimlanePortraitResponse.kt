package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * brandingStyle may be null but has no default, so decoding requires its key.
 */
@Serializable
data class SwimlanePortraitResponse(
    val rowType: String,
    val id: String,
    val hasDetail: Boolean,
    val metaData: RowMetadataResponse,
    val title: String,
    val teasers: List<*>,
    val teaserStyle: TeaserStyle,
    val brandingStyle: BrandingStyleResponse?
): RowResponse
