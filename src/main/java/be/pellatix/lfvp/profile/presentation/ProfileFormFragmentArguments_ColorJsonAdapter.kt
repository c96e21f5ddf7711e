/*
 * Converts ProfileFormFragmentArguments.Color to and from a JSON object whose four keys, id,
 * start, end and name, are all required. fromJson accepts the keys in any order, skips unknown
 * ones and builds the Color only after the object closes. toJson writes the four keys in that
 * fixed order.
 */
package be.pellatix.lfvp.profile.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileFormFragmentArguments_ColorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileFormFragmentArguments.Color>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this order and must stay aligned with the
     * when branches.
     */
    private val options: JsonReader.Options =
        Options.of("id", "start", "end", "name")

    /**
     * This adapter is for primitive int. The null checks below turn a JSON null into an error that
     * names the key.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "id")

    /**
     * One string adapter instance serves start, end and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "start")

    override fun fromJson(reader: JsonReader): ProfileFormFragmentArguments.Color {
        var id: Int? = null
        var start: String? = null
        var end: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws here, naming the key. A missing key gets through the
                // loop and throws during construction instead.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so if both id and name are absent, the error
        // names id.
        return ProfileFormFragmentArguments.Color(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * A null Color is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileFormFragmentArguments.Color?) {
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

    /**
     * Capacity 56 is the exact length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 34
     * for the dotted type name.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProfileFormFragmentArguments.Color")
        append(')')
    }
}
