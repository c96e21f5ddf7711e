/*
 * Reads and writes the JSON object for a synopsis holding three optional strings keyed "xs", "s"
 * and "m". Unlike the other adapters here it has no required fields, so absent keys and explicit
 * nulls both end up as null and no Util checks are needed. One nullable string adapter serves all
 * three keys.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NoNameShadowing")
internal class ButterConfigResponse_Metadata_SynopsisJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigResponse.Metadata.Synopsis>() {

    private val options: JsonReader.Options = JsonReader.Options.of("xs", "s", "m")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "xs")

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Metadata.Synopsis {
        reader.beginObject()
        var xs: String? = null
        var s: String? = null
        var m: String? = null
        // An empty object {} gives a Synopsis with all three fields null; a repeated key keeps its
        // last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> xs = nullableStringAdapter.fromJson(reader)
                1 -> s = nullableStringAdapter.fromJson(reader)
                2 -> m = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButterConfigResponse.Metadata.Synopsis(
            xs = xs,
            s = s,
            m = m
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButterConfigResponse.Metadata.Synopsis?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("xs")
        // Null fields go to the writer as JSON null; whether the key itself is kept then depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.xs)
        writer.name("s")
        nullableStringAdapter.toJson(writer, value_.s)
        writer.name("m")
        nullableStringAdapter.toJson(writer, value_.m)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Metadata.Synopsis)"
}
