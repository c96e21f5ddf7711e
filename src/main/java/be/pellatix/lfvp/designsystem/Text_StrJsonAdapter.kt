/*
 * Converts Text.Str to and from a JSON object that has one string field named s, and the string
 * itself is handled by an adapter obtained from the Moshi instance. Reading accepts the fields in
 * any order, skips unknown names and requires s to be present and non-null. Writing emits only
 * that single field.
 */
package be.pellatix.lfvp.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Text_StrJsonAdapter(moshi: Moshi) : JsonAdapter<Text.Str>() {
    private val options: JsonReader.Options = JsonReader.Options.of("s")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "s")

    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(").append("Text.Str").append(')') }

    override fun fromJson(reader: JsonReader): Text.Str {
        reader.beginObject()
        var s: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for s and -1 for any other name, and for -1 both the name and
            // its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for s throws at once, and a repeated s overwrites the earlier value.
                0 -> s = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
            }
        }
        reader.endObject()
        // Objects without s, such as {} or {"x":1}, end here.
        if (s == null) {
            throw Util.missingProperty("s", "s", reader)
        }
        return Text.Str(s)
    }

    override fun toJson(writer: JsonWriter, value_: Text.Str?) {
        // Null is rejected here, and wrapping with nullSafe() writes null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("s")
        stringAdapter.toJson(writer, value_.s)
        writer.endObject()
    }
}
