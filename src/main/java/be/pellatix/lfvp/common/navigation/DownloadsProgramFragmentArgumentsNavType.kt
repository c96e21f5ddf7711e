/*
 * Lets navigation carry DownloadsProgramFragmentArguments, accepting null: a bundle holds the
 * value in parcelable form, and a string argument is turned into one by JSON decoding.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.json.JsonSerializer
import kotlin.reflect.typeOf

class DownloadsProgramFragmentArgumentsNavType(
    private val json: JsonSerializer,
) : NavType<DownloadsProgramFragmentArguments>(true) {

    /**
     * NavType.ParcelableType throws at construction unless the class is Parcelable or
     * Serializable, so a mismatch surfaces as soon as this nav type is created.
     */
    private val delegate = NavType.ParcelableType(DownloadsProgramFragmentArguments::class.java)

    override fun get(bundle: Bundle, key: String): DownloadsProgramFragmentArguments? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): DownloadsProgramFragmentArguments {
        return json.decodeFromString(value, typeOf<DownloadsProgramFragmentArguments>()) as DownloadsProgramFragmentArguments
    }

    override fun put(bundle: Bundle, key: String, value: DownloadsProgramFragmentArguments) {
        delegate.put(bundle, key, value)
    }

}
