/*
 * ThumbnailJsonAdapter maps Thumbnail to and from a JSON object keyed "url" and "thumbnailWidth".
 * fromJson clears one mask bit for each key it reads. When both keys are present it calls the
 * plain constructor; otherwise it calls the reflectively cached synthetic constructor so the
 * missing properties take their declared defaults. toJson always writes both keys.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ThumbnailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Thumbnail>() {

    /**
     * These indices match the when branches: 0 is url and 1 is thumbnailWidth.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "thumbnailWidth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "thumbnailWidth")

    @Volatile
    private var constructorRef: Constructor<Thumbnail>? = null

    override fun fromJson(reader: JsonReader): Thumbnail {
        var url: String? = null
        // Starts at 0 rather than null so a boxed Int is always passed to newInstance; when the
        // key is missing, the constructor default applies anyway.
        var thumbnailWidth: Int? = 0

        // Bits left set mark properties missing from the JSON, which then take their defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    thumbnailWidth = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnailWidth", "thumbnailWidth", reader)
                    // After both keys are read, -1 & ~1 & ~2 is -4.
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()

        // -4 means both keys were seen, so both non-null assertions hold.
        if (mask == -4) {
            return Thumbnail(
                url!!,
                thumbnailWidth!!
            )
        }

        var constructor = constructorRef
        if (constructor == null) {
            // The parameters are url, thumbnailWidth, the default mask and the marker, matching
            // Kotlin's synthetic constructor for defaulted parameters.
            constructor = Thumbnail::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }

        // For {"url":"a"} the mask is -2, so bit 1 makes the width the default 0; for {} the mask
        // is -1 and the null url becomes an empty string.
        return constructor.newInstance(
            url,
            thumbnailWidth,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Thumbnail?) {
        // A null Thumbnail throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("thumbnailWidth")
        intAdapter.toJson(writer, value_.thumbnailWidth)

        writer.endObject()
    }

    /**
     * Reads as "GeneratedJsonAdapter(Thumbnail)".
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("Thumbnail")
            append(')')
        }
    }
}
