/*
 * Returns the trimmed "input" parameter as a value tagged STRING_OR_NULL.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.json.Json

@Keep
class StringOrNullCasterProvider : CustomVariableProvider {
    override fun getValue(params: Map<String, Any>): String {
        val raw = params["input"]?.toString()?.trim()
        // Empty text and "undefined" in any letter case, such as " Undefined ", become null, as
        // does a missing input.
        val cleaned: String? = raw.takeIf { it?.isNotEmpty() == true && it.lowercase() != "undefined" }

        val castObject = CastObject(cleaned.toJsonElement(), CastType.STRING_OR_NULL)
        return Json.encodeToString(castObject)
    }
}
