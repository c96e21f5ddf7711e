/*
 * Converts the MP4 stream object, which holds only a required "url" string, to and from JSON.
 * Reading skips every other key. It fails on a null url as soon as it is read and on a missing url
 * after the closing brace. Writing emits a single-field object.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ButterConfigResponse_Video_Stream_Mp4JsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigResponse.Video.Stream.Mp4>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Mp4)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Stream.Mp4? {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With one option, selectName yields 0 for "url" and -1 for any other name, so the
            // else branch is not reached.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If "url" repeats, the last non-null value is kept.
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
                else -> Unit
            }
        }
        reader.endObject()

        return ButterConfigResponse.Video.Stream.Mp4(
            url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Video.Stream.Mp4?) {
        // Passing null throws NullPointerException; wrap the adapter with nullSafe() when the
        // value may be absent.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
