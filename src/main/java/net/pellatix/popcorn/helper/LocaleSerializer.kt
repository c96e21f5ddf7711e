package net.pellatix.popcorn.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Locale

/**
 * Internal class for custom Locale serialization, using the language code.
 */
internal class LocaleSerializer {
    /**
     * Only the language survives a round trip; country and variant are lost.
     */
    @FromJson
    fun deserialize(string: String?): Locale? = string?.let { Locale(it) }

    @ToJson
    fun serialize(locale: Locale?): String? = locale?.language
}
