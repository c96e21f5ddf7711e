package be.pellatix.tracking.util

import be.pellatix.tracking.base.Logger

/**
 * Only Double or numeric String values are used. An Int or an unparsable string gives the
 * fallback.
 */
internal fun Map<String, *>.optionalDoubleValue(key: String, fallback: Double?): Double? =
    when(val value = this[key]) {
        is Double -> value
        is String -> value.toDoubleOrNull() ?: fallback
        else -> fallback
    }

/**
 * A missing or null value gives the fallback. A value that is not a String throws
 * ClassCastException.
 */
internal fun Map<String, *>.optionalStringValue(key: String, fallback: String?, useFallbackValueForEmpty: Boolean = false): String? =
    (this[key] as String?)?.let { if (it.isEmpty() && useFallbackValueForEmpty) fallback else it } ?: fallback

/**
 * Returns the String value for the key in the map, or a fallback value when not found.
 *
 * @param key The key to look for in the map
 * @param fallback The fallback string to return when the map does not contain the given key (or the value is empty)
 * @param useFallbackValueForEmpty Use the fallback value when the map contains the key but the value is an empty string
 */
internal fun Map<String, *>.stringValue(key: String, fallback: String, useFallbackValueForEmpty: Boolean = false, logIfDefaultValue: Boolean = false): String {
    // With logIfDefaultValue a missing value is logged before the fallback is used.
    if (logIfDefaultValue && this[key] == null) Logger.w("No value for $key, using the default value $fallback")
    return optionalStringValue(key, fallback, useFallbackValueForEmpty)!!
}
