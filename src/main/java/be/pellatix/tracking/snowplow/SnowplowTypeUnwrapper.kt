package be.pellatix.tracking.snowplow

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import org.json.JSONObject

/**
 * Unwraps JSON-encoded snowplow fields into native Kotlin types.
 *
 * This recursive unwrapper handles various JSON-encoded snowplow field formats
 * including the CastObject format.
 */
internal object SnowplowTypeUnwrapper {
    // Converts any Double that is a whole number within Int range to Int, preserving decimals
    // This ensures "count(version): 1" is Int, while "duration: 1.5" is Double
    private fun Double.asIntIfWhole(): Number =
        if (this % 1.0 == 0.0 && this >= Int.MIN_VALUE && this <= Int.MAX_VALUE) this.toInt() else this

    // Converts an Any? object to a JsonElement for JSON serialization.
    // Handles nulls, primitives, Maps, Lists and arrays recursively.
    private fun Any?.toJsonElement(): JsonElement = when (this) {
        null -> JsonNull
        is Map<*,*> -> buildJsonObject { forEach { (k, v) -> put(k as String, v.toJsonElement()) } }
        // Recursively convert map values
        is List<*> -> buildJsonArray { forEach { add(it.toJsonElement()) } }
        // Recursively convert list items
        is Array<*> -> buildJsonArray { forEach { add(it.toJsonElement()) } }
        // Recursively convert array items
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        else -> JsonPrimitive(this.toString())
    }

    private fun tryDeserializeAsCastObject(elem: JsonElement): CastObject? {
        // Try native deserialization
        runCatching {
            // A successful decode returns straight out of the function; any failure is swallowed
            // and the next attempt runs.
            return Json.decodeFromJsonElement<CastObject>(elem)
        }

        // If element is a JSON string, deserialize to JsonElement first, then to CastObject
        if (elem is JsonPrimitive && elem.jsonPrimitive.isString) {
            // Handles a CastObject stored as JSON text inside a string, which needs a second
            // parse.
            runCatching {
                return Json.decodeFromJsonElement<CastObject>(Json.parseToJsonElement(elem.jsonPrimitive.content))
            }
        }

        return null
    }

    private fun unwrapCastObjectValue(castObject: CastObject): Any? {
        // A missing value gives null whatever the cast type.
        val value = castObject.value ?: return null
        return when (castObject.type) {
            CastType.NUMBER -> value.unwrapNumber()
            // Only the exact text "true" or "false" gives a Boolean; anything else gives null.
            CastType.BOOLEAN -> value.jsonPrimitive.content.toBooleanStrictOrNull()
            // A value that is not a JSON array gives null, not an empty list.
            CastType.ARRAY, CastType.SINGLE_ARRAY -> (value as? JsonArray)?.map { unwrapJsonElement(it) }
            CastType.STRING -> value.jsonPrimitive.contentOrNull
                ?: ""

            // Blank text and the literal text "null" both become null.
            CastType.STRING_OR_NULL -> value.jsonPrimitive.contentOrNull?.takeIf { it.isNotBlank() && it != "null" }
            CastType.JSON_PARSED -> unwrapJsonElement(value)
            CastType.JSON_STRING -> value.jsonPrimitive.contentOrNull
        }
    }

    fun safeParseToJsonElement(json: String): JsonElement? {
        return try {
            Json.parseToJsonElement(json)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Round-trips through text, so cast objects anywhere in the tree are replaced by their plain
     * values.
     */
    fun unwrapJSONObject(input: JSONObject): JSONObject {
        return JSONObject(
            unwrapJsonElement(safeParseToJsonElement(input.toString())).toJsonElement().toString()
        )
    }

    fun unwrapMapString(input: Map<String, String>): Map<String, Any?> {
        return input.mapValues { (_, value) ->
            val castObject = safeParseToJsonElement(value.trim())
                ?.let { tryDeserializeAsCastObject(it) }
            // Values that are not valid JSON or not a CastObject are kept as the original,
            // untrimmed string.
            if (castObject != null) unwrapCastObjectValue(castObject) else value
        }
    }

    private fun unwrapJsonElement(elem: JsonElement?): Any? = when (elem) {
        null -> null
        JsonNull -> null
        is JsonObject -> unwrapJsonObject(elem)
        is JsonArray -> elem.map { unwrapJsonElement(it) }
        is JsonPrimitive -> unwrapPrimitive(elem)
    }

    private fun unwrapJsonObject(obj: JsonObject): Any? {
        // Try to deserialize as CastObject
        val castObject = tryDeserializeAsCastObject(obj)
        // If it successfully deserializes as CastObject, use CastObject logic
        if (castObject != null) {
            return unwrapCastObjectValue(castObject)
        }

        // Otherwise, treat as regular JsonObject
        return obj.mapValues { unwrapJsonElement(it.value) }
    }

    /**
     * "3.0" gives Int 3, "1.5" gives Double 1.5, and text that is not a number gives null.
     */
    private fun JsonElement.unwrapNumber(): Any? =
        jsonPrimitive.content.toDoubleOrNull()?.asIntIfWhole()

    private fun unwrapPrimitive(elem: JsonPrimitive): Any? {
        if (elem.isString) {
            // A quoted "null" is treated as null.
            return elem.content.takeIf { it != "null" }
        }

        when {
            // Order matters: "5" gives Int, "3000000000" gives Long, and "2.5" gives Float, not
            // Double.
            elem.content.toBooleanStrictOrNull() != null -> return elem.boolean
            elem.intOrNull != null -> return elem.int
            elem.longOrNull != null -> return elem.long
            elem.content.toDoubleOrNull()?.let { it.toFloat().toDouble() == it } == true -> return elem.float
            elem.content.toDoubleOrNull() != null -> return elem.double
            elem !is JsonNull -> return elem.content
        }
        return null
    }
}
