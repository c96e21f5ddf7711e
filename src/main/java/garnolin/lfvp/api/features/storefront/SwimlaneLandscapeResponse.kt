package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Implements RowResponse; brandingStyle alone may be null, and every other field must hold a
 * value.
 */
@Serializable
data class SwimlaneLandscapeResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    override val title: String,
    override val teasers: List<String>,
    override val teaserStyle: TeaserStyle,
    override val brandingStyle: BrandingStyleResponse?,
) : RowResponse
