/*
 * Moves DetailRoute.Parameters through navigation: bundle reads and writes go to Android's
 * parcelable NavType, while string input is decoded as JSON by the injected serializer.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.json.JsonSerializer
import kotlin.reflect.typeOf

/**
 * Navigation argument type for DetailRoute.Parameters, with null allowed as a value.
 */
class DetailFragmentParametersNavType(
    private val json: JsonSerializer,
) : NavType<DetailRoute.Parameters>(true) {

    private val delegate = NavType.ParcelableType(DetailRoute.Parameters::class.java)

    override fun get(bundle: Bundle, key: String): DetailRoute.Parameters? {
        return delegate[bundle, key]
    }

    /**
     * The JSON is decoded against the reflected Parameters type and cast back, so a decoder result
     * of another type fails with ClassCastException.
     */
    override fun parseValue(value: String): DetailRoute.Parameters {
        return json.decodeFromString(value, typeOf<DetailRoute.Parameters>()) as DetailRoute.Parameters
    }

    override fun put(bundle: Bundle, key: String, value: DetailRoute.Parameters) {
        delegate.put(bundle, key, value)
    }

}
