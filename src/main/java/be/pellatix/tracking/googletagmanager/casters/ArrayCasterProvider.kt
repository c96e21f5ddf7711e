/*
 * Collects every parameter value, whatever its key, into a list, converts it to a JSON element and
 * returns a CastObject tagged ARRAY as JSON text for the tag manager.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider
import kotlinx.serialization.json.Json

@Keep
class ArrayCasterProvider : CustomVariableProvider {
    override fun getValue(params: Map<String, Any>): String {
        val input = params.values.toList()

        val element = input.toJsonElement()

        val castObject = CastObject(element, CastType.ARRAY)

        return Json.encodeToString(castObject)
    }
}
