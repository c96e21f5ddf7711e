/*
 * Converts a MediaTailorAdsConfig to and from a Json object that holds one `frequency` number.
 * fromJson walks the object's keys and records in a bitmask whether `frequency` was seen. If it
 * was seen, fromJson calls the constructor directly. If it was absent, fromJson calls a reflected
 * constructor that lets the class supply its own default. toJson always writes the single field.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes a [MediaTailorAdsConfig] as a Json object with a `frequency` value.
 */
class MediaTailorAdsConfigJsonAdapter (
    moshi: Moshi
): JsonAdapter<MediaTailorAdsConfig>() {
    private val options = JsonReader.Options.of("frequency")

    private val longAdapter = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "frequency"
    )

    @Volatile
    private var constructorRef: Constructor<MediaTailorAdsConfig>? = null

    override fun fromJson(reader: JsonReader): MediaTailorAdsConfig {
        // All bits start set, and a set bit marks a parameter that the class should fill with its
        // default; reading `frequency` clears bit 0, which gives -2.
        var signature = -1
        var frequency = 0L

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    frequency = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "frequency",
                        "frequency",
                        reader
                    )

                    signature = signature and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return if (signature == -2) {
            MediaTailorAdsConfig(frequency = frequency)
        } else {
            // The constructor is looked up once and cached in the volatile field; concurrent first
            // calls may each look it up, and the last store wins.
            val constructorRef = constructorRef
                ?: MediaTailorAdsConfig::class.java.getDeclaredConstructor(
                    Long::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // With signature -1 and the null marker, the constructor ignores the 0 passed here and
            // uses the declared default for frequency.
            val instance = constructorRef.newInstance(frequency, signature, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: MediaTailorAdsConfig?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.apply {
            beginObject()
            name("frequency")
            longAdapter.toJson(writer, value.frequency)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(MediaTailorAdsConfig)"
}
