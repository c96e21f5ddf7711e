/*
 * Reads and writes the JSON object for a detail target: the required strings "id" and "name" plus
 * an optional integer "seasonIndex". Both strings share one string adapter, and seasonIndex goes
 * through a boxed Int adapter so that JSON null is accepted. fromJson collects all three in any
 * order and constructs the response after the object closes. It fails if either string never
 * appeared. toJson passes seasonIndex on even when it is null, leaving null output to that adapter
 * and the writer.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class DetailNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailNavigationTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "seasonIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null decodes
     * to null instead of failing as the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonIndex")

    override fun fromJson(reader: JsonReader): DetailNavigationTargetResponse {
        var id: String? = null
        var name: String? = null
        var seasonIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // There is no null check here, so an absent or null seasonIndex both leave it
                // null. For example, {"id":"a","name":"b"} yields seasonIndex = null.
                2 -> seasonIndex = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailNavigationTargetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            seasonIndex = seasonIndex,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DetailNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("seasonIndex")
        nullableIntAdapter.toJson(writer, value_.seasonIndex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DetailNavigationTargetResponse)"
}
