package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws when any field is absent.
 */
@Serializable
data class ChaptersResponse(
    val rowType: String,
    val id: String,
    val hasDetail: Boolean,
    val metaData: RowMetadataResponse,
    val verticalBackgroundImageUrl: String,
    val horizontalBackgroundImageUrl: String,
    val info: ChaptersInfoResponse,
    val cta: ChaptersCallToActionResponse,
    val teasers: List<TeaserResponse>
) : RowResponse
