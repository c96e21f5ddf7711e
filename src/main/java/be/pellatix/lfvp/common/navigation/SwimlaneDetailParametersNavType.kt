/*
 * Navigation argument type for SwimlaneDetailFragment.Parameters that accepts null, reading and
 * writing bundles through a parcelable delegate and turning strings into parameters by JSON
 * decoding.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import kotlin.reflect.typeOf

class SwimlaneDetailParametersNavType(
    private val json: JsonSerializer,
) : NavType<SwimlaneDetailFragment.Parameters>(true) {

    private val delegate = NavType.ParcelableType(SwimlaneDetailFragment.Parameters::class.java)

    /**
     * Returns whatever parcelable the bundle holds under the key, or null when the key holds
     * nothing.
     */
    override fun get(bundle: Bundle, key: String): SwimlaneDetailFragment.Parameters? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): SwimlaneDetailFragment.Parameters {
        return (json as JsonSerializer.Companion).decodeFromString(value, typeOf<SwimlaneDetailFragment.Parameters>()) as SwimlaneDetailFragment.Parameters
    }

    /**
     * Stores the parameters in their parcelable form, the same form that get later reads back.
     */
    override fun put(bundle: Bundle, key: String, value: SwimlaneDetailFragment.Parameters) {
        delegate.put(bundle, key, value)
    }

}
