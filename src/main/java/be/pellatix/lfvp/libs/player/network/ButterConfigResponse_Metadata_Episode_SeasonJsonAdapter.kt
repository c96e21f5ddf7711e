/*
 * Reads and writes the JSON object for a season, which holds a single required integer "order".
 * fromJson keeps the last "order" value it meets, skips any other key with its value, and rejects
 * the object if "order" is null or absent; toJson writes that one key back.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NoNameShadowing")
internal class ButterConfigResponse_Metadata_Episode_SeasonJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigResponse.Metadata.Episode.Season>() {

    private val options: JsonReader.Options = JsonReader.Options.of("order")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")
    override fun fromJson(reader: JsonReader): ButterConfigResponse.Metadata.Episode.Season {
        reader.beginObject()
        var order: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is rejected at once with the reader's path, rather than being left
                // for the missing-property check after endObject.
                0 -> order =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButterConfigResponse.Metadata.Episode.Season(
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButterConfigResponse.Metadata.Episode.Season?) {
        // Null values are refused here; callers that need a nullable season wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Metadata.Episode.Season)"
}
