/*
 * Pairs a JSON value with its CastType; every caster returns it encoded.
 */
package be.pellatix.tracking.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CastObject(
    val value: JsonElement?,
    val type: CastType
)
