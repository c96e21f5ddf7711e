/*
 * Reads the "input" parameter as a decimal number and returns it as a JSON number tagged NUMBER.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.json.Json

@Keep
class NumberCasterProvider : CustomVariableProvider {
    override fun getValue(params: Map<String, Any>): String {
        val value = params["input"]?.toString()?.toDoubleOrNull()

        // Whole values inside the Long range become Long, so "42.0" encodes as 42, while "2.5"
        // stays a Double; text that is not a number gives null.
        val number: Number? = when (value) {
            is Double -> if (value % 1 == 0.0 && value >= Long.MIN_VALUE && value < Long.MAX_VALUE) value.toLong() else value
            else -> null
        }

        val element = number.toJsonElement()
        val castObject = CastObject(element, CastType.NUMBER)

        return Json.encodeToString(castObject)
    }
}
