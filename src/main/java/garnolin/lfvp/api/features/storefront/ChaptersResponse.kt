/*
 * Holds a storefront row of chapters, adding background images, info, a call to action and teasers
 * to the shared row fields it overrides.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is absent.
 */
@Serializable
data class ChaptersResponse(
    override val rowType: String,
    override val id: String,
    override val hasDetail: Boolean,
    override val metaData: RowMetadataResponse,
    val verticalBackgroundImageUrl: String,
    val horizontalBackgroundImageUrl: String,
    val info: ChaptersInfoResponse,
    val cta: ChaptersCallToActionResponse,
    val teasers: List<ChapterTeaserResponse>
) : RowResponse
