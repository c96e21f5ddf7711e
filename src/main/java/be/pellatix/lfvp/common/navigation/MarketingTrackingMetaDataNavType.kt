/*
 * Carries MarketingTrackingMetaData as a nullable navigation argument, handing bundle reads and
 * writes to a parcelable NavType and decoding string values with the injected JSON serializer.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import kotlin.reflect.typeOf

class MarketingTrackingMetaDataNavType(
    private val json: JsonSerializer,
) : NavType<MarketingTrackingMetaData>(true) {

    private val delegate = NavType.ParcelableType(MarketingTrackingMetaData::class.java)

    override fun get(bundle: Bundle, key: String): MarketingTrackingMetaData? {
        return delegate[bundle, key]
    }

    /**
     * A string that decodes to another type is rejected by the cast with ClassCastException.
     */
    override fun parseValue(value: String): MarketingTrackingMetaData {
        return json.decodeFromString(value, typeOf<MarketingTrackingMetaData>()) as MarketingTrackingMetaData
    }

    override fun put(bundle: Bundle, key: String, value: MarketingTrackingMetaData) {
        delegate.put(bundle, key, value)
    }

}
