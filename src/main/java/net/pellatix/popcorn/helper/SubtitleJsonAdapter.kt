/*
 * SubtitleJsonAdapter reads and writes Subtitle as a JSON object with "language" and "url" keys.
 * The "language" key feeds the rawLanguage property. fromJson records in a bit mask which
 * defaulted properties were present, then calls either the plain constructor or Kotlin's synthetic
 * defaults constructor, which is looked up by reflection once and cached. toJson always writes
 * both keys.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SubtitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subtitle>() {

    /**
     * The index of each name here is the value selectName returns, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "url")

    /**
     * A single String adapter serves both string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawLanguage")

    /**
     * Cached so the reflective lookup runs at most once per adapter in the usual case; racing
     * threads may each look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<Subtitle>? = null

    override fun fromJson(reader: JsonReader): Subtitle {
        var rawLanguage: String? = null
        var url: String? = null

        // Bits left set mark properties missing from the JSON, which then take their defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a key not in options, so its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of being stored, and a missing key is
                    // caught after the loop.
                    rawLanguage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rawLanguage", "language", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    // -1 with bit 1 cleared gives -3.
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()

        // -3 means url was read, so url!! cannot fail and the plain constructor is enough.
        if (mask == -3) {
            return Subtitle(
                rawLanguage ?: throw Util.missingProperty("rawLanguage", "language", reader),
                url!!
            )
        }

        var constructor = constructorRef
        if (constructor == null) {
            // The synthetic constructor takes the two properties, the mask and a marker; it
            // substitutes defaults for the parameters whose mask bits are set.
            constructor = Subtitle::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }

        // For {"language":"en"} the mask stays -1, so the null url is replaced by the default
        // empty string.
        return constructor.newInstance(
            rawLanguage ?: throw Util.missingProperty("rawLanguage", "language", reader),
            url,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subtitle?) {
        // Nulls are rejected here; nullSafe() is needed to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.rawLanguage)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }

    /**
     * Reads as "GeneratedJsonAdapter(Subtitle)".
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Subtitle")
            append(')')
        }
    }
}
