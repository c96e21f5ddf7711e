/*
 * Decodes branding-style JSON into a BrandingStyleResponse subtype by reading the object's "type"
 * string first, then handing the full element to the chosen subtype serializer.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object BrandingStyleResponseSerializer :
    JsonContentPolymorphicSerializer<BrandingStyleResponse>(BrandingStyleResponse::class) {
    // Chooses the subtype by the "type" field; missing or unrecognised types map to the unknown variant.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BrandingStyleResponse> {
        // Only the exact strings "SMALL" and "LARGE" match, so "small" or a JSON null "type" gives
        // the unknown variant; a non-object element or a non-primitive "type" throws.
        return when (element.jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "SMALL" -> SmallBrandingStyleResponse.serializer()
            "LARGE" -> LargeBrandingStyleResponse.serializer()
            else -> BrandingStyleResponseUnknown.serializer()
        }
    }
}
