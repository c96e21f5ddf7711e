package be.pellatix.tracking.util

import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.reflect.full.createType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import org.json.JSONArray
import org.json.JSONObject

/*
Converts any value into a JSON element, determining the element type at runtime
instead of statically.
*/

internal fun Any?.toJsonElement(): JsonElement {
    return when (this) {
        // JSONObject.NULL is matched here so org.json nulls become JSON null instead of reaching
        // the serializer fallback.
        null, JSONObject.NULL -> JsonNull
        is JsonElement -> this
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> this.asJsonElement()
        is Array<*> -> JsonArray(this.map { it.toJsonElement() })
        is List<*> -> JsonArray(this.map { it.toJsonElement() })
        is Map<*, *> -> JsonObject(this.mapKeys { "${it.key}" }.mapValues { it.value.toJsonElement() })
        else -> Json.encodeToJsonElement(serializer(this::class.createType()), this)
    }
}

/*
Attempts to convert a String to a JSON type. If the String is a boolean, i.e. "true" or "false",
a boolean JSON element is created. If the String looks like JSON it is attempted to be
serialized, if it is valid. If the String could not be converted, it is wrapped in a String
JSON element.
*/
private fun String.asJsonElement(): JsonElement {
    return when {
        // Only the exact lowercase "true" or "false" counts, so "True" stays a string.
        this.toBooleanStrictOrNull() != null -> JsonPrimitive(this.toBoolean())
        // Decoding errors from kotlinx.serialization are IllegalArgumentException subclasses, so
        // invalid JSON is kept as the raw string.
        this.looksLikeJsonContent() -> try { Json.decodeFromString(JsonElement.serializer(), this) } catch (e: IllegalArgumentException) { JsonPrimitive(this) }
        else -> JsonPrimitive(this)
    }
}

/*
Naively checks whether the content looks like JSON content, by:
1. Checking if there are surrounding curly braces or square brackets.
2. For arrays, minimally validating the content by checking whether it starts
   with a character or literal that is allowed to start a JSON value.
*/
private fun String.looksLikeJsonContent(): Boolean {
    return looksLikeJsonObject(this) || looksLikeJsonArray(this)
}

private fun looksLikeJsonArray(content: String): Boolean {
    return content.startsWith("[") && content.endsWith("]") && looksLikeJsonArrayContent(content)
}

private fun looksLikeJsonObject(content: String): Boolean {
    return content.startsWith("{") && content.endsWith("}")
}

private fun looksLikeJsonArrayContent(content: String): Boolean {
    val arrayContent = content.removeSurrounding("[", "]")
    // "[]" counts as an empty array.
    return if (arrayContent.isEmpty()) {
        true
    } else {
        // The first element must start with true, false, a digit, a quote, [ or {. For example,
        // "[-1]", "[null]" and "[ 1]" stay strings.
        val strictFirstRegexp = "^(?:true|false|[0-9\"]|\\[|\\{).*"
        val regex = Pattern.compile(strictFirstRegexp, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        val matcher: Matcher = regex.matcher(arrayContent)
        matcher.matches()
    }
}

/*
Turns itself into a list.
*/
internal fun JSONArray.toList(): List<Any> {
    // Elements are taken as stored, so nested JSONObject and JSONArray values are not converted.
    return (0 until this.length()).map { i -> this[i] }
}
