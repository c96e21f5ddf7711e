/*
 * Converts Text.StrRes to and from a JSON object that has one integer field named id, and the
 * number is handled by an Int adapter obtained from the Moshi instance. Reading skips unknown
 * names and requires id to be present and non-null. Writing emits only that field.
 */
package be.pellatix.lfvp.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Text_StrResJsonAdapter(moshi: Moshi) : JsonAdapter<Text.StrRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("Text.StrRes").append(')') }

    override fun fromJson(reader: JsonReader): Text.StrRes {
        reader.beginObject()
        var id: Int? = null
        while (reader.hasNext()) {
            // selectName gives 0 for id and -1 for any other key, so unknown entries are skipped
            // name and value alike.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id throws immediately, and a repeated id keeps the last value
                // read.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        // Objects without id, such as {} or {"name":"a"}, reach this throw.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return Text.StrRes(id)
    }

    override fun toJson(writer: JsonWriter, value_: Text.StrRes?) {
        // Null is rejected, and nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
