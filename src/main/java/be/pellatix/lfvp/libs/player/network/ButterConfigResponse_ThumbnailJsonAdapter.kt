/*
 * Maps a JSON object with a url string and four integer sizes (thumbnailWidth, thumbnailHeight,
 * spriteWidth and spriteHeight) to and from ButterConfigResponse.Thumbnail. fromJson gathers each
 * field into a nullable local, keyed by the index selectName finds in options, and ignores unknown
 * names. Only after the closing brace does it demand that all five were seen. toJson writes the
 * five fields back in the same order as options. One String adapter and one Int adapter, each
 * fetched from Moshi once at construction, serve every field of their type.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ButterConfigResponse.Thumbnail].
 * A null or missing value for a required property, such as url, makes reading fail.
 */
internal class ButterConfigResponse_ThumbnailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigResponse.Thumbnail>() {

    /**
     * fromJson's when matches on the position in this list: url is 0, and the widths and heights
     * are 1 to 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "url",
            "thumbnailWidth",
            "thumbnailHeight",
            "spriteWidth",
            "spriteHeight",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "url",
        )

    /**
     * Int::class.javaPrimitiveType is the primitive int class, so Moshi is asked for its primitive
     * Int adapter; the !! cannot fail because Int has a primitive type on the JVM.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "thumbnailWidth",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Thumbnail)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Thumbnail {
        reader.beginObject()
        var url: String? = null
        // The sizes are held as Int? so that null can mean not yet seen; a real 0 from the JSON is
        // kept as 0 and passes the later check.
        var thumbnailWidth: Int? = null
        var thumbnailHeight: Int? = null
        var spriteWidth: Int? = null
        var spriteHeight: Int? = null
        // Trace for {"url":"u","thumbnailWidth":160,"extra":1}: url lands in branch 0 and 160 in
        // branch 1, while extra gets -1 and is skipped; reading still fails later because the
        // other three sizes never appeared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                1 -> thumbnailWidth = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "thumbnailWidth",
                        "thumbnailWidth",
                        reader
                    )

                2 -> thumbnailHeight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "thumbnailHeight",
                        "thumbnailHeight",
                        reader
                    )

                3 -> spriteWidth = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spriteWidth", "spriteWidth", reader)

                4 -> spriteHeight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spriteHeight", "spriteHeight", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the five still null here means its key never appeared. Arguments are evaluated
        // left to right, so the first absent one in this order, with url before the sizes, is the
        // one missingProperty reports.
        return ButterConfigResponse.Thumbnail(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            thumbnailWidth = thumbnailWidth ?: throw Util.missingProperty(
                "thumbnailWidth",
                "thumbnailWidth",
                reader
            ),
            thumbnailHeight = thumbnailHeight ?: throw Util.missingProperty(
                "thumbnailHeight",
                "thumbnailHeight",
                reader
            ),
            spriteWidth = spriteWidth ?: throw Util.missingProperty(
                "spriteWidth",
                "spriteWidth",
                reader
            ),
            spriteHeight = spriteHeight ?: throw Util.missingProperty(
                "spriteHeight",
                "spriteHeight",
                reader
            ),
        )
    }

    /**
     * Every field is written in the fixed order url, thumbnailWidth, thumbnailHeight, spriteWidth,
     * spriteHeight, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Thumbnail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("thumbnailWidth")
        intAdapter.toJson(writer, value.thumbnailWidth)
        writer.name("thumbnailHeight")
        intAdapter.toJson(writer, value.thumbnailHeight)
        writer.name("spriteWidth")
        intAdapter.toJson(writer, value.spriteWidth)
        writer.name("spriteHeight")
        intAdapter.toJson(writer, value.spriteHeight)
        writer.endObject()
    }
}
