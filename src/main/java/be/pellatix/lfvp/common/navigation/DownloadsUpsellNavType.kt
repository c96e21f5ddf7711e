/*
 * Navigation argument type for DownloadsUpsell that permits null; bundle storage is delegated to a
 * parcelable NavType and string values are parsed as JSON.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import be.pellatix.lfvp.json.JsonSerializer
import kotlin.reflect.typeOf

class DownloadsUpsellNavType(
    private val json: JsonSerializer,
) : NavType<DownloadsUpsell>(true) {

    private val delegate = NavType.ParcelableType(DownloadsUpsell::class.java)

    /**
     * Reads the parcelable straight from the bundle, so a key that holds nothing gives null.
     */
    override fun get(bundle: Bundle, key: String): DownloadsUpsell? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): DownloadsUpsell {
        return json.decodeFromString(value, typeOf<DownloadsUpsell>()) as DownloadsUpsell
    }

    override fun put(bundle: Bundle, key: String, value: DownloadsUpsell) {
        delegate.put(bundle, key, value)
    }

}
