/*
 * Converts PlayerBroadcastProgramMetadata to and from a JSON object with Moshi. fromJson reads the
 * names in any order, ignores unknown ones and requires only id, leaving title null when it is
 * absent or null. toJson writes id and then title.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerBroadcastProgramMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayerBroadcastProgramMetadata>() {

    /**
     * The position of each name is the selectName result handled by the matching branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PlayerBroadcastProgramMetadata? {
        reader.beginObject()

        var id: String? = null
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails here, and a missing id fails when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"title":"t"} ends the loop with id still null, so missingProperty is thrown
        // for id.
        return PlayerBroadcastProgramMetadata(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerBroadcastProgramMetadata?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is exactly the result length: 21 for the prefix, 30 for the type name and 1 for the
        // closing parenthesis.
        return StringBuilder(52).apply {
            append("GeneratedJsonAdapter(").append("PlayerBroadcastProgramMetadata").append(')')
        }.toString()
    }
}
