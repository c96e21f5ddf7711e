package be.pellatix.tracking.model

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name, so renaming a constant changes the type string consumers receive.
 */
@Serializable
enum class CastType {
    // For primitive types
    NUMBER,
    BOOLEAN,

    // For all Lists, sets, arrays and all iterables
    ARRAY,

    // For JSON-like strings
    JSON_STRING,

    // For when the required JSON input was a string, but we were able to parse it into JsonElement
    JSON_PARSED,

    // For cases where we need to fake an array (e.g. <string> → <string[]>)
    SINGLE_ARRAY,

    // For trimmed strings, where a missing value becomes an empty string
    STRING,

    // For strings where undefined or empty are considered invalid, however
    // represented in JSON string as JSON null
    STRING_OR_NULL,
}
