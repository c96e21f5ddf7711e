/*
 * Reads and writes Download as a JSON object with one key, "id", whose string value goes through
 * an adapter taken from Moshi. Unknown keys are skipped. A JSON null id fails at once, and a
 * missing id fails after the object closes.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DownloadJsonAdapter(moshi: Moshi) : JsonAdapter<Download>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Download)"

    override fun fromJson(reader: JsonReader): Download? {
        var id: String? = null
        reader.beginObject()
        // If "id" repeats, each occurrence overwrites the previous one, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the unmatched name, so the name is
                    // skipped and then its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Download(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Download?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
