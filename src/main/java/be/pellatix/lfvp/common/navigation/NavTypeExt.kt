package be.pellatix.lfvp.common.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Argument type for a type-safe route property of type [T]: in the bundle it is kept as a
 * Parcelable, in the route string as its JSON form.
 */
inline fun <reified T : Parcelable> navType(isNullableAllowed: Boolean = false): NavType<T> =
    object : NavType<T>(isNullableAllowed) {
        override fun get(bundle: Bundle, key: String): T? = BundleCompat.getParcelable(bundle, key, T::class.java)

        override fun parseValue(value: String): T = Json.decodeFromString(serializer<T>(), value)

        override fun serializeAsValue(value: T): String = Uri.encode(Json.encodeToString(serializer<T>(), value))

        override fun put(bundle: Bundle, key: String, value: T) {
            bundle.putParcelable(key, value)
        }
    }
