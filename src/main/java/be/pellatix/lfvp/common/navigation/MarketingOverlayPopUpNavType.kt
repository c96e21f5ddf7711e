/*
 * Navigation argument type for the PopUp kind of MarketingOverlay, with null allowed; bundles
 * store it as a parcelable and strings are parsed as JSON.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import kotlin.reflect.typeOf

class MarketingOverlayPopUpNavType(
    private val json: JsonSerializer,
) : NavType<MarketingOverlay.PopUp>(true) {

    private val delegate = NavType.ParcelableType(MarketingOverlay.PopUp::class.java)

    override fun get(bundle: Bundle, key: String): MarketingOverlay.PopUp? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): MarketingOverlay.PopUp {
        return json.decodeFromString(value, typeOf<MarketingOverlay.PopUp>()) as MarketingOverlay.PopUp
    }

    /**
     * Writes through the delegate, which keeps the value in parcelable form under the given key.
     */
    override fun put(bundle: Bundle, key: String, value: MarketingOverlay.PopUp) {
        delegate.put(bundle, key, value)
    }

}
