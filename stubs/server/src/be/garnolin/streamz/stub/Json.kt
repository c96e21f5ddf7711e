// Stand-in servers (stubs/server): JSON helpers shared by the stand-ins for the remote config, the app
// API, sign-in, the video-platform service, push registration and tracking init.
package be.garnolin.streamz.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal val json = Json { ignoreUnknownKeys = true; prettyPrint = false }

/** Turns plain Kotlin values (String, Number, Boolean, null, List, Map, JsonElement) into JSON. */
internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Enum<*> -> JsonPrimitive(value.name)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
    is Iterable<*> -> JsonArray(value.map(::toJson))
    is Array<*> -> JsonArray(value.map(::toJson))
    else -> JsonPrimitive(value.toString())
}

/** A JSON object from pairs; keeps explicit nulls, since several classes read a present null. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject(linkedMapOf(*pairs).mapValues { toJson(it.value) })

internal fun JsonObject.plus(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject(this + pairs.associate { it.first to toJson(it.second) })

internal fun JsonElement?.str(key: String): String? =
    (this as? JsonObject)?.get(key)?.let { if (it is JsonPrimitive) it.contentOrNull else null }

internal fun JsonElement?.int(key: String): Int? =
    (this as? JsonObject)?.get(key)?.let { (it as? JsonPrimitive)?.intOrNull }

internal fun JsonElement?.bool(key: String): Boolean? =
    (this as? JsonObject)?.get(key)?.let { (it as? JsonPrimitive)?.booleanOrNull }

internal fun JsonElement?.objs(key: String): List<JsonObject> =
    ((this as? JsonObject)?.get(key) as? JsonArray)?.map { it.jsonObject } ?: emptyList()

internal fun JsonElement?.strs(key: String): List<String> =
    ((this as? JsonObject)?.get(key) as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()

internal fun JsonElement?.child(key: String): JsonObject? = (this as? JsonObject)?.get(key) as? JsonObject

internal fun parseOrNull(text: String): JsonElement? =
    if (text.isBlank()) null else runCatching { json.parseToJsonElement(text) }.getOrNull()

@Suppress("unused")
internal fun JsonElement.asList(): List<JsonElement> = jsonArray
