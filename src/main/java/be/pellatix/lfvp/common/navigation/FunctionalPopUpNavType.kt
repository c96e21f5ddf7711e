/*
 * Passes a FunctionalPopUp between destinations as a nullable argument, delegating bundle access
 * to a parcelable NavType and string parsing to the JSON serializer.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.json.JsonSerializer
import kotlin.reflect.typeOf

class FunctionalPopUpNavType(
    private val json: JsonSerializer,
) : NavType<FunctionalPopUp>(true) {

    private val delegate = NavType.ParcelableType(FunctionalPopUp::class.java)

    /**
     * Null comes back when the bundle has no value for the key, which the nullable-allowed flag
     * permits.
     */
    override fun get(bundle: Bundle, key: String): FunctionalPopUp? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): FunctionalPopUp {
        return json.decodeFromString(value, typeOf<FunctionalPopUp>()) as FunctionalPopUp
    }

    override fun put(bundle: Bundle, key: String, value: FunctionalPopUp) {
        delegate.put(bundle, key, value)
    }

}
