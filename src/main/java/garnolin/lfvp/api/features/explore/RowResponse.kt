package garnolin.lfvp.api.features.explore

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Decoded through RowResponseSerializer, which picks the concrete row from the JSON "type" field.
 */
@Serializable(with = RowResponseSerializer::class)
interface RowResponse

@Serializable
data object RowResponseUnknown : RowResponse

object RowResponseSerializer : JsonContentPolymorphicSerializer<RowResponse>(RowResponse::class) {
    // Pick the row serializer from the "type" discriminator, falling back to the unknown row. This
    // throws if the element is not a JSON object; a JSON null "type" counts as missing.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RowResponse> =
        when (element.jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "PORTRAIT_TEASERS" -> PortraitTeasersRowResponse.serializer()
            "COLLECTIONS" -> CollectionsRowResponse.serializer()
            "LANDSCAPE_TEASERS" -> LandscapeTeasersExplorationRowResponse.serializer()
            else -> RowResponseUnknown.serializer()
        }
}
