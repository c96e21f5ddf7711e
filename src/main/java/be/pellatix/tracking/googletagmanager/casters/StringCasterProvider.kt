/*
 * Returns the trimmed "input" parameter as a JSON string tagged STRING; a missing input becomes
 * the empty string, so the value is never JSON null.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

@Keep
class StringCasterProvider : CustomVariableProvider {
    override fun getValue(params: Map<String, Any>): String {
        val input = params["input"]?.toString()?.trim() ?: ""
        val castObject = CastObject(JsonPrimitive(input), CastType.STRING)
        return Json.encodeToString(castObject)
    }
}
