/*
 * Describes one storefront row of portrait swimlane teasers, with the shared RowResponse fields
 * plus a title, teasers, a teaser style and optional branding.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key except brandingStyle, which may be null.
 */
@Serializable
data class SwimlanePortraitResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val title: String,
    val teasers: List<SwimlaneTeaserResponse>,
    val teaserStyle: TeaserStyle,
    val brandingStyle: BrandingStyleResponse?
): RowResponse
