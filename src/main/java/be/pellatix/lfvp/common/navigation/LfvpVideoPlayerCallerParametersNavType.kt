/*
 * Lets LfvpVideoPlayerCallerParameters, or null, travel as a navigation argument; bundle traffic
 * goes through Android's parcelable NavType and string input is decoded from JSON.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import kotlin.reflect.typeOf

class LfvpVideoPlayerCallerParametersNavType(
    private val json: JsonSerializer,
) : NavType<LfvpVideoPlayerCallerParameters>(true) {

    /**
     * The parcelable delegate is built once per instance and shared by get and put, so both use
     * the same Parcelable-or-Serializable handling.
     */
    private val delegate = NavType.ParcelableType(LfvpVideoPlayerCallerParameters::class.java)

    override fun get(bundle: Bundle, key: String): LfvpVideoPlayerCallerParameters? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): LfvpVideoPlayerCallerParameters {
        return json.decodeFromString(value, typeOf<LfvpVideoPlayerCallerParameters>()) as LfvpVideoPlayerCallerParameters
    }

    override fun put(bundle: Bundle, key: String, value: LfvpVideoPlayerCallerParameters) {
        delegate.put(bundle, key, value)
    }

}
