/*
 * Reads a JSON string field, returning null instead of throwing when getString fails.
 */
package net.pellatix.popcorn.extension

import org.json.JSONObject

internal fun JSONObject.getStringOrNull(name: String): String? = try {
    getString(name)
} catch (exception: Exception) {
    null
}
