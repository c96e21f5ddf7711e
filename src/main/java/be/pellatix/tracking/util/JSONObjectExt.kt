/*
 * Adds an emptiness check for org.json objects.
 */
package be.pellatix.tracking.util

import org.json.JSONObject

/**
 * Returns true only when the object holds zero keys, per length().
 */
fun JSONObject.isEmpty(): Boolean {
    return this.length() == 0
}
