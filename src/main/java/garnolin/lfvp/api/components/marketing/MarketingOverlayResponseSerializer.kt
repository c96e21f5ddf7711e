package garnolin.lfvp.api.components.marketing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Picks the overlay subtype from the "type" field; unrecognised or missing types fall back to the unknown overlay.
internal object MarketingOverlayResponseSerializer :
    JsonContentPolymorphicSerializer<MarketingOverlayResponse>(MarketingOverlayResponse::class) {
    public override fun selectDeserializer(element: JsonElement): KSerializer<out MarketingOverlayResponse> {
        // A non-object element throws here. Matching is exact and case-sensitive, and a missing or
        // null "type" also falls back to the unknown overlay.
        return when (element.jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "POPUP" -> PopUpOverlayResponse.serializer()
            "TOAST" -> ToastOverlayResponse.serializer()
            else -> MarketingOverlayResponseUnknown.serializer()
        }
    }
}
