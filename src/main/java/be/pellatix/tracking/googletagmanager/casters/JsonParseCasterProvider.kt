/*
 * Parses the "input" parameter as JSON text and returns the resulting element inside a CastObject
 * tagged JSON_PARSED, encoded as JSON text.
 */
package be.pellatix.tracking.googletagmanager.casters

import android.util.Log
import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

@Keep
class JsonParseCasterProvider : CustomVariableProvider {
    private val Tag = "JsonParseCasterProvider"

    override fun getValue(params: Map<String?, Any>): String {
        val raw = params["input"]?.toString()
        // A missing or blank input gives JsonNull without logging, and malformed text is logged as
        // a warning and also becomes JsonNull, so the provider returns a result instead of
        // throwing.
        val element: JsonElement = try {
            if (!raw.isNullOrBlank()) {
                Json.decodeFromString(JsonElement.serializer(), raw)
            } else {
                JsonNull
            }
        } catch (ex: java.lang.Exception) {
            Log.w(Tag, "WARNING: Failed to parse JSON string: \"$raw\". Reason: ${ex.localizedMessage}")
            JsonNull
        }

        val castObject = CastObject(element, CastType.JSON_PARSED)
        return Json.encodeToString(castObject)
    }
}
