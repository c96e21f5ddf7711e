/*
 * Turns the "input" parameter into a JSON boolean tagged BOOLEAN and returns the encoded
 * CastObject.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.json.Json

@Keep
class BooleanCasterProvider : CustomVariableProvider {
    private val trueValues = setOf("true", "1", "yes", "y", "aye")

    override fun getValue(params: Map<String, Any>): String {
        val input = params["input"]?.toString()
        // The comparison ignores case, so "YES" or "Aye" give true, while a missing input,
        // "false", "0" or any other text gives false.
        val value: Boolean = input?.lowercase() in trueValues

        val element = value.toJsonElement()

        val castObject = CastObject(element, CastType.BOOLEAN)

        return Json.encodeToString(castObject)
    }

}
