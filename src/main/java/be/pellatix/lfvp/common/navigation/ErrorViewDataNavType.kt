/*
 * Gives navigation a nullable ErrorViewData argument: bundles hold it as a parcelable, and text
 * forms are JSON decoded into it.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.json.JsonSerializer
import kotlin.reflect.typeOf

class ErrorViewDataNavType(
    private val json: JsonSerializer,
) : NavType<ErrorViewData>(true) {

    private val delegate = NavType.ParcelableType(ErrorViewData::class.java)

    override fun get(bundle: Bundle, key: String): ErrorViewData? {
        return delegate[bundle, key]
    }

    /**
     * Decoding passes the runtime type from typeOf so the serializer knows its target, and the
     * cast then narrows the result.
     */
    override fun parseValue(value: String): ErrorViewData {
        return json.decodeFromString(value, typeOf<ErrorViewData>()) as ErrorViewData
    }

    override fun put(bundle: Bundle, key: String, value: ErrorViewData) {
        delegate.put(bundle, key, value)
    }

}
