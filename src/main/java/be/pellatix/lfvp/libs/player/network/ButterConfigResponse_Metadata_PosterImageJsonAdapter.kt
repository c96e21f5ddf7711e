/*
 * Reads and writes the JSON object for a poster image, an integer "height" plus a string "url".
 * Both keys are required: fromJson skips unknown keys and fails at once on a null value, and after
 * the closing brace on an absent one. toJson writes height, then url.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NoNameShadowing")
internal class ButterConfigResponse_Metadata_PosterImageJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigResponse.Metadata.PosterImage>() {

    /**
     * Order here fixes the branch numbers in fromJson, so adding a key means adding a matching
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    override fun fromJson(reader: JsonReader): ButterConfigResponse.Metadata.PosterImage {
        var height: Int? = null
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                1 -> url =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // When selectName finds no match it leaves the name unread, so the name is
                    // skipped first and then its value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so an object that lacks either key has still been read
        // through to its end.
        return ButterConfigResponse.Metadata.PosterImage(
            height = height ?: throw Util.missingProperty("height", "height", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButterConfigResponse.Metadata.PosterImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Metadata.PosterImage)"
}
