/*
 * Gives navigation a SubscriptionScreenViewData argument that may be null; bundle storage uses
 * Android's parcelable NavType and string values are JSON decoded by the injected serializer.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import kotlin.reflect.typeOf

class SubscriptionScreenViewDataNavType(
    private val json: JsonSerializer,
) : NavType<SubscriptionScreenViewData>(true) {

    private val delegate = NavType.ParcelableType(SubscriptionScreenViewData::class.java)

    override fun get(bundle: Bundle, key: String): SubscriptionScreenViewData? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): SubscriptionScreenViewData {
        return json.decodeFromString(value, typeOf<SubscriptionScreenViewData>()) as SubscriptionScreenViewData
    }

    /**
     * The value goes into the bundle unchanged through the delegate, and no JSON encoding takes
     * place here.
     */
    override fun put(bundle: Bundle, key: String, value: SubscriptionScreenViewData) {
        delegate.put(bundle, key, value)
    }

}
