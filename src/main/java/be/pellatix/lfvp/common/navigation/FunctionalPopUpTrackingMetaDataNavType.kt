/*
 * Nullable navigation argument type for FunctionalPopUpTrackingMetaData: values go into and out of
 * bundles as parcelables, and string arguments are JSON decoded.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.json.JsonSerializer
import kotlin.reflect.typeOf

class FunctionalPopUpTrackingMetaDataNavType(
    private val json: JsonSerializer,
) : NavType<FunctionalPopUpTrackingMetaData>(true) {

    private val delegate = NavType.ParcelableType(FunctionalPopUpTrackingMetaData::class.java)

    override fun get(bundle: Bundle, key: String): FunctionalPopUpTrackingMetaData? {
        return delegate[bundle, key]
    }

    /**
     * The serializer receives the reflected type to pick its decoder; any exception it raises on
     * bad text is not caught here and reaches the caller.
     */
    override fun parseValue(value: String): FunctionalPopUpTrackingMetaData {
        return json.decodeFromString(value, typeOf<FunctionalPopUpTrackingMetaData>()) as FunctionalPopUpTrackingMetaData
    }

    override fun put(bundle: Bundle, key: String, value: FunctionalPopUpTrackingMetaData) {
        delegate.put(bundle, key, value)
    }

}
