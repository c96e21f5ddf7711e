/*
 * Reads and writes the JSON object for a program with two required strings, "id" and "title".
 * fromJson stores the two keys in whatever order they come, ignores other keys, and refuses null
 * or absent values. toJson writes id, then title.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NoNameShadowing")
internal class ButterConfigResponse_Metadata_ProgramJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigResponse.Metadata.Program>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")
    /**
     * The same instance also reads and writes title, since both fields are plain Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): ButterConfigResponse.Metadata.Program {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a"} passes the loop but fails here with a missing-property error for
        // title.
        return ButterConfigResponse.Metadata.Program(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButterConfigResponse.Metadata.Program?) {
        // A null program is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Metadata.Program)"
}
