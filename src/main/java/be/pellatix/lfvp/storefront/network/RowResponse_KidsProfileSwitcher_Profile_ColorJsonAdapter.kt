/*
 * Converts the color record of a kids profile between JSON and
 * RowResponse.KidsProfileSwitcher.Profile.Color, which holds an int id plus start, end and name
 * strings. fromJson loops over the object's keys, matching each against options by position, and
 * checks presence only after the closing brace, so key order does not matter. toJson emits all
 * four keys in one fixed order. Every property is required and non-null in both directions.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_KidsProfileSwitcher_Profile_ColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.KidsProfileSwitcher.Profile.Color>() {

    /**
     * Positions here drive the when in fromJson: id 0, start 1, end 2, name 3, and -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start", "end", "name")

    /**
     * Looked up for the primitive int type; a missing id is never replaced by zero, because
     * absence is caught by missingProperty below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by start, end and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "start")

    override fun fromJson(reader: JsonReader): RowResponse.KidsProfileSwitcher.Profile.Color {
        var id: Int? = null
        var start: String? = null
        var end: String? = null
        var name: String? = null
        reader.beginObject()
        // Unknown keys are skipped by name and value, so extra fields in the response do not break
        // parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before construction, and a key that never appeared leaves
        // its local null. For example, {"id":3,"start":"a","end":"b"} fails with missingProperty
        // for name.
        reader.endObject()
        return RowResponse.KidsProfileSwitcher.Profile.Color(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    /**
     * A null value is rejected here rather than written as JSON null; nullSafe is the way to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.KidsProfileSwitcher.Profile.Color?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.KidsProfileSwitcher.Profile.Color)"
}
