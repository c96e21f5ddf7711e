/*
 * Detail-page buttons are decoded polymorphically. The serializer reads only the "type" field and
 * hands the whole JSON object to the matching button's serializer. A button whose type is unknown,
 * missing or null decodes as ButtonResponseUnknown instead of failing decoding.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = ButtonResponseSerializer::class)
interface ButtonResponse

@Serializable
data object ButtonResponseUnknown : ButtonResponse

/**
 * A new button type needs its own branch here, since until then it decodes as
 * ButtonResponseUnknown.
 */
object ButtonResponseSerializer : JsonContentPolymorphicSerializer<ButtonResponse>(ButtonResponse::class) {
    // Matching is exact and case-sensitive; for example, "play" does not select PLAY. An object
    // or array under "type" throws instead of falling back.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ButtonResponse> =
        when (element.jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "UPSELL_URL" -> UpsellUrlButtonResponse.serializer()
            "OVERLAY" -> OverlayButtonResponse.serializer()
            "LIVE" -> LiveButtonResponse.serializer()
            "PLAY" -> PlayButtonResponse.serializer()
            "TVOD_UPSELL_URL" -> TvodUpsellUrlButtonResponse.serializer()
            "RESTART" -> RestartButtonResponse.serializer()
            else -> ButtonResponseUnknown.serializer()
        }
}
