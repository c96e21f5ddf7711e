/*
 * Nullable navigation argument type for TvodUpsellFragment.Arg; bundle access is delegated to a
 * parcelable NavType and string values are parsed as JSON.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment
import kotlin.reflect.typeOf

class TvodUpsellArgNavType(
    private val json: JsonSerializer,
) : NavType<TvodUpsellFragment.Arg>(true) {

    private val delegate = NavType.ParcelableType(TvodUpsellFragment.Arg::class.java)

    override fun get(bundle: Bundle, key: String): TvodUpsellFragment.Arg? {
        return delegate[bundle, key]
    }

    /**
     * The serializer is given the reflected Arg type and its result is cast, and decode errors
     * propagate to whoever parses the argument.
     */
    override fun parseValue(value: String): TvodUpsellFragment.Arg {
        return json.decodeFromString(value, typeOf<TvodUpsellFragment.Arg>()) as TvodUpsellFragment.Arg
    }

    override fun put(bundle: Bundle, key: String, value: TvodUpsellFragment.Arg) {
        delegate.put(bundle, key, value)
    }

}
