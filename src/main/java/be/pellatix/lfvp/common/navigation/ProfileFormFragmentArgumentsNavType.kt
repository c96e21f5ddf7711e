/*
 * Nullable navigation argument type for ProfileFormFragmentArguments: put and get go through a
 * parcelable NavType on the bundle, while parseValue builds the value from JSON text.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import kotlin.reflect.typeOf

class ProfileFormFragmentArgumentsNavType(
    private val json: JsonSerializer,
) : NavType<ProfileFormFragmentArguments>(true) {

    private val delegate = NavType.ParcelableType(ProfileFormFragmentArguments::class.java)

    /**
     * A missing key reads back as null, which callers must handle because the type allows null.
     */
    override fun get(bundle: Bundle, key: String): ProfileFormFragmentArguments? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): ProfileFormFragmentArguments {
        return json.decodeFromString(value, typeOf<ProfileFormFragmentArguments>()) as ProfileFormFragmentArguments
    }

    override fun put(bundle: Bundle, key: String, value: ProfileFormFragmentArguments) {
        delegate.put(bundle, key, value)
    }

}
