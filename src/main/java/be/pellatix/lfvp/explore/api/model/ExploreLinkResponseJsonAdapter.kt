/*
 * Converts ExploreLinkResponse to and from a JSON object with two required string keys, id and
 * name, both handled by one string adapter. fromJson skips unknown keys and keeps the last value
 * of a repeated key. No parameter has a default, so the constructor is called directly once both
 * values are known.
 */
package be.pellatix.lfvp.explore.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreLinkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreLinkResponse>() {
    /**
     * These names give selectName index 0 for id and 1 for name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(ExploreLinkResponse)"

    override fun fromJson(reader: JsonReader): ExploreLinkResponse {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull at once, while an absent key throws
                // missingProperty after the object is closed.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
            }
        }
        reader.endObject()
        // The id check runs before the name check, so when both are missing the error names id.
        return ExploreLinkResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: ExploreLinkResponse?) {
        // Null is refused rather than written; wrapping with nullSafe allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
