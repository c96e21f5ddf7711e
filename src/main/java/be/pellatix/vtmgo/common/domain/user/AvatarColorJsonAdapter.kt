/*
 * Reads and writes AvatarColor as JSON through Moshi. fromJson finds each key's index in options,
 * skips unknown keys with their values, and throws at once on an explicit null for any field. Once
 * the object is closed, any field still unset raises a missing-property error. toJson writes id,
 * start and end in that order and needs a non-null value.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvatarColorJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start", "end")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")
    /**
     * Shared by both start and end; the name argument only labels this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "start")

    override fun fromJson(reader: JsonReader): AvatarColor {
        var id: Int? = null
        var start: String? = null
        var end: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, or -1 for any other key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> start =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)

                2 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks catch keys that never appeared, as opposed to unexpectedNull, which covers
        // a key present with a JSON null.
        return AvatarColor(
            id ?: throw Util.missingProperty("id", "id", reader),
            start ?: throw Util.missingProperty("start", "start", reader),
            end ?: throw Util.missingProperty("end", "end", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AvatarColor?) {
        // Null raises IllegalArgumentException; wrap with nullSafe to write nulls.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("start")
        stringAdapter.toJson(writer, value.start)
        writer.name("end")
        stringAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AvatarColor")
        append(')')
    }
}
