/*
 * Converts between a JSON object with string fields language and url and a
 * ButterConfigResponse.Subtitle, in both directions. fromJson walks the object's names once,
 * stores each known value in a local, skips any other name, then builds the Subtitle. toJson
 * writes both fields in a fixed order. Both directions share one String adapter, obtained from the
 * Moshi instance at construction.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ButterConfigResponse.Subtitle].
 * A null or missing value for a required property, such as url, makes reading fail.
 */
internal class ButterConfigResponse_SubtitleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigResponse.Subtitle>() {

    /**
     * The index order here is what the when branches in fromJson match: selectName returns 0 for
     * language and 1 for url, so reordering these strings without the branches would swap the
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "language",
            "url",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "language",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Subtitle)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Subtitle {
        reader.beginObject()
        var language: String? = null
        var url: String? = null
        // A key that appears twice overwrites the earlier value; for example {"url":"a","url":"b"}
        // ends with url = b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "language", reader)

                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skip calls are needed: skipName consumes the unknown key and skipValue
                    // its whole value, including nested objects, so the next hasNext sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run only after endObject, so an input such as {"language":"nl"} is read
        // to its end before it fails on the missing url.
        return ButterConfigResponse.Subtitle(
            language = language ?: throw Util.missingProperty(
                "language",
                "language",
                reader
            ),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Subtitle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
