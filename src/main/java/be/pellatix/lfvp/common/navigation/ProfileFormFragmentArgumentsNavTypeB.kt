/*
 * Handles ProfileFormFragmentArguments as a navigation argument that may be null, keeping it in
 * bundles as a parcelable and decoding string input as JSON through the given serializer.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import kotlin.reflect.typeOf

class ProfileFormFragmentArgumentsNavTypeB(
    private val json: JsonSerializer,
) : NavType<ProfileFormFragmentArguments>(true) {

    private val delegate = NavType.ParcelableType(ProfileFormFragmentArguments::class.java)

    override fun get(bundle: Bundle, key: String): ProfileFormFragmentArguments? {
        return delegate[bundle, key]
    }

    /**
     * Decoding targets the reflected type of the arguments class, and the cast then yields the
     * concrete value.
     */
    override fun parseValue(value: String): ProfileFormFragmentArguments {
        return json.decodeFromString(value, typeOf<ProfileFormFragmentArguments>()) as ProfileFormFragmentArguments
    }

    override fun put(bundle: Bundle, key: String, value: ProfileFormFragmentArguments) {
        delegate.put(bundle, key, value)
    }

}
