/*
 * Serializable pair of a schema string and its JSON data payload.
 */
package be.pellatix.tracking.snowplow

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class ContextObject(
    val schema: String,
    val data: JsonElement
)
