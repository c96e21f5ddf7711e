/*
 * Lets TrendingFilteredCallerParameters travel as a nullable navigation argument: the parcelable
 * NavType handles bundles, and the serializer decodes JSON strings into a value.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import kotlin.reflect.typeOf

class TrendingFilteredCallerParametersNavType(
    private val json: JsonSerializer,
) : NavType<TrendingFilteredCallerParameters>(true) {

    /**
     * ParcelableType throws IllegalArgumentException on creation unless the class is Parcelable or
     * Serializable, so an incompatible type fails as soon as this nav type is instantiated.
     */
    private val delegate = NavType.ParcelableType(TrendingFilteredCallerParameters::class.java)

    override fun get(bundle: Bundle, key: String): TrendingFilteredCallerParameters? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): TrendingFilteredCallerParameters {
        return json.decodeFromString(value, typeOf<TrendingFilteredCallerParameters>()) as TrendingFilteredCallerParameters
    }

    override fun put(bundle: Bundle, key: String, value: TrendingFilteredCallerParameters) {
        delegate.put(bundle, key, value)
    }

}
