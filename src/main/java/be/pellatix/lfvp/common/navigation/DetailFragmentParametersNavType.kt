package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.detail.presentation.DetailFragment
import be.pellatix.lfvp.json.JsonSerializer
import kotlin.reflect.typeOf

/**
 * Navigation argument type for DetailFragment.Parameters, with null allowed as a value.
 */
class DetailFragmentParametersNavType(
    private val json: JsonSerializer,
) : NavType<DetailFragment.Parameters>(true) {

    private val delegate = NavType.ParcelableType(DetailFragment.Parameters::class.java)

    /**
     * Bundles carry the value as a Parcelable, so a missing key reads back as null.
     */
    override fun get(bundle: Bundle, key: String): DetailFragment.Parameters? {
        return delegate[bundle, key]
    }

    /**
     * String forms, such as deep-link arguments, are decoded from JSON instead.
     */
    override fun parseValue(value: String): DetailFragment.Parameters {
        return (json as JsonSerializer.Companion).decodeFromString(value, typeOf<DetailFragment.Parameters>()) as DetailFragment.Parameters
    }

    override fun put(bundle: Bundle, key: String, value: DetailFragment.Parameters) {
        delegate.put(bundle, key, value)
    }

}
