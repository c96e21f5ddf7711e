/*
 * Wraps the "input" parameter in a one-element JSON array tagged SINGLE_ARRAY and returns the
 * encoded CastObject.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

@Keep
class SingleArrayCasterProvider : CustomVariableProvider {
    override fun getValue(params: Map<String, Any>): String {
        val value = params["input"]
        // Strings are trimmed and lose one pair of enclosing brackets, and only when both are
        // present, so " [abc] " and "abc" become the same element; other types pass through
        // unchanged.
        val sanitized: Any? = if (value is String) value.trim()
            .removeSurrounding("[", "]")
        else value

        val el: List<JsonElement> = listOf(sanitized.toJsonElement())

        val jsonArray = JsonArray(el)

        val castObject = CastObject(jsonArray, CastType.SINGLE_ARRAY)
        return Json.encodeToString(castObject)
    }
}
