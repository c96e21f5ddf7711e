/*
 * Converts a Detail navigation target to and from a JSON object with a required id and name and an
 * optional seasonIndex. The reader collects each known key into a local variable and skips all
 * others. The required keys are checked only after the closing brace.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class NavigationTarget_DetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Detail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "seasonIndex", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is a boxed Int adapter, so a JSON null gives null instead of an error, and an absent
     * key also leaves the value null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonIndex")

    override fun fromJson(reader: JsonReader): NavigationTarget.Detail {
        var id: String? = null
        var seasonIndex: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The case numbers follow the order of names in options: 0 is id, 1 is seasonIndex, 2
            // is name. Reordering one side without the other reads values into the wrong field.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> seasonIndex = nullableIntAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationTarget.Detail(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            seasonIndex = seasonIndex,
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Detail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("seasonIndex")
        // A null seasonIndex is handed to the nullable adapter rather than rejected, unlike id and
        // name.
        nullableIntAdapter.toJson(writer, value_.seasonIndex)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTarget.Detail)"
}
