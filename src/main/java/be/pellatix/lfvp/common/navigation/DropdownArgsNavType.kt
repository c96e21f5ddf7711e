/*
 * Carries DropdownArgs as a nullable navigation argument, writing and reading bundles through a
 * parcelable delegate and building values from JSON strings with the serializer passed in.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import kotlin.reflect.typeOf

class DropdownArgsNavType(
    private val json: JsonSerializer,
) : NavType<DropdownArgs>(true) {

    private val delegate = NavType.ParcelableType(
        DropdownArgs::class.java
    )

    override fun get(
        bundle: Bundle,
        key: String,
    ): DropdownArgs? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): DropdownArgs {
        return json.decodeFromString(value, typeOf<DropdownArgs>()) as DropdownArgs
    }

    /**
     * Stores the value unchanged under the key; JSON is used only in the other direction, by
     * parseValue.
     */
    override fun put(
        bundle: Bundle,
        key: String,
        value: DropdownArgs,
    ) {
        delegate.put(bundle, key, value)
    }

}
