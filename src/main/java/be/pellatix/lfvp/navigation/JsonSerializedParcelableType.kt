package be.pellatix.lfvp.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import com.squareup.moshi.Moshi

/**
 * Argument type for a Parcelable route argument: kept in the bundle as a Parcelable, and read from
 * a route string as JSON.
 */
class JsonSerializedParcelableType<T : Parcelable>(
    private val moshi: Moshi,
    private val delegate: NavType.ParcelableType<T>,
    private val type: Class<T>,
) : NavType<T>(true) {

    override fun get(bundle: Bundle, key: String): T? = delegate[bundle, key]

    override fun parseValue(value: String): T = moshi.adapter(type).fromJson(value)!!

    override fun put(bundle: Bundle, key: String, value: T) {
        delegate.put(bundle, key, value)
    }
}
