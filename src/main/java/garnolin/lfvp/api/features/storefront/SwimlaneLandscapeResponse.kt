/*
 * Describes one landscape swimlane row: a titled list of teasers with a teaser style and optional
 * branding.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Overrides the four RowResponse fields, so it can serve as the row of a SwimlaneDetailResponse.
 */
@Serializable
data class SwimlaneLandscapeResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val teasers: List<SwimlaneTeaserResponse>,
    val teaserStyle: TeaserStyle,
    val brandingStyle: BrandingStyleResponse?,
) : RowResponse
