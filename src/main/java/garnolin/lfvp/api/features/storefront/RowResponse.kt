/*
 * Storefront rows arrive as a list of mixed kinds. RowResponseSerializer looks only at "rowType"
 * and delegates the whole JSON object to the matching row's serializer. RowResponseUnknown gives
 * each of its properties a default, so an unrecognised row still decodes even when those fields
 * are absent.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A storefront row. Decoded through RowResponseSerializer, which picks the concrete row from the
 * JSON "rowType" field.
 */
@Serializable(with = RowResponseSerializer::class)
interface RowResponse {
    val rowType: String
    val id: String
    val hasDetail: Boolean
    /**
     * RowResponseUnknown defaults this to RowMetadataResponse(null, null), so a row without
     * metaData still decodes as unknown.
     */
    val metaData: RowMetadataResponse
}

/** A row of a type this app version does not know; the storefront skips it. */
@Serializable
data class RowResponseUnknown(
    override val rowType: String = "",
    override val id: String = "",
    override val hasDetail: Boolean = false,
    override val metaData: RowMetadataResponse = RowMetadataResponse(null, null),
) : RowResponse

/**
 * Matching is exact and case-sensitive, so "top_banner" decodes as unknown. An element that is not
 * a JSON object throws, and so does a rowType that is an object or array. A null or absent rowType
 * counts as unknown. A new row kind needs its own branch here, or it decodes as
 * RowResponseUnknown.
 */
internal object RowResponseSerializer : JsonContentPolymorphicSerializer<RowResponse>(RowResponse::class) {
    // Missing or unrecognised row types map to the unknown row.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RowResponse> =
        when (element.jsonObject["rowType"]?.jsonPrimitive?.contentOrNull) {
            "TOP_BANNER" -> TopBannerResponse.serializer()
            "MID_BANNER" -> MidBannerResponse.serializer()
            "CONTINUE_WATCHING" -> ContinueWatchingResponse.serializer()
            "MY_LIST" -> MyListResponse.serializer()
            "LIVE_CHANNELS" -> LiveChannelsResponse.serializer()
            "SWIMLANE_PORTRAIT" -> SwimlanePortraitResponse.serializer()
            "SWIMLANE_LANDSCAPE" -> SwimlaneLandscapeResponse.serializer()
            "TOP_10" -> Top10Response.serializer()
            "KIDS_PROFILE_SWITCHER" -> KidsProfileSwitcherResponse.serializer()
            "SPRINGBOARD" -> SpringboardResponse.serializer()
            "CHAPTERS" -> ChaptersResponse.serializer()
            "MARKETING_BILLBOARD" -> MarketingBillboardResponse.serializer()
            "TV_GUIDE" -> TvGuideResponse.serializer()
            else -> RowResponseUnknown.serializer()
        }
}
