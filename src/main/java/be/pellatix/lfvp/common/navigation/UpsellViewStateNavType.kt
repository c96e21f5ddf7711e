/*
 * Carries an UpsellViewState, or null, as a navigation argument: bundles store it through a
 * parcelable NavType and strings are decoded from JSON.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import kotlin.reflect.typeOf

class UpsellViewStateNavType(
    private val json: JsonSerializer,
) : NavType<UpsellViewState>(true) {

    private val delegate = NavType.ParcelableType(UpsellViewState::class.java)

    override fun get(bundle: Bundle, key: String): UpsellViewState? {
        return delegate[bundle, key]
    }

    /**
     * The cast narrows the serializer's result, and a result of another type ends in
     * ClassCastException.
     */
    override fun parseValue(value: String): UpsellViewState {
        return json.decodeFromString(value, typeOf<UpsellViewState>()) as UpsellViewState
    }

    override fun put(bundle: Bundle, key: String, value: UpsellViewState) {
        delegate.put(bundle, key, value)
    }
}
