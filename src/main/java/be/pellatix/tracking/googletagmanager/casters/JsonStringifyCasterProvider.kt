/*
 * Serializes the "input" parameter to JSON text and returns that text as a string value inside a
 * CastObject tagged JSON_STRING, so the JSON ends up encoded twice.
 */
package be.pellatix.tracking.googletagmanager.casters

import android.util.Log
import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

@Keep
class JsonStringifyCasterProvider : CustomVariableProvider {

    private val tag = "JsonStringifyCasterProvider"

    override fun getValue(params: Map<String?, Any>): String {
        val input = params["input"]
        val element: JsonPrimitive = try {
            val element = input.toJsonElement()
            val jsonString = Json.encodeToString(JsonElement.serializer(), element)
            // Wrapping the text as a string primitive means that if the input became the array
            // [1,2], the returned value field holds the string "[1,2]" rather than an array.
            JsonPrimitive(jsonString)
        } catch (ex: SerializationException) {
            // Failed to convert to JSON element or failed in encoding JSON element
            Log.w(tag, "WARNING: SerializationException: ${ex.message}")
            // If either the conversion or the encoding fails, the result is JsonNull with a logged
            // warning, so the caller gets an encoded CastObject instead of an exception.
            JsonNull
        } catch (ex: Exception) {
            // Shouldn't encounter another type, but if we do, JSON null it is.
            Log.w(tag, "WARNING: Exception: ${ex.message}")
            JsonNull
        }

        val castObject = CastObject(element, CastType.JSON_STRING)

        return Json.encodeToString(castObject)
    }
}
