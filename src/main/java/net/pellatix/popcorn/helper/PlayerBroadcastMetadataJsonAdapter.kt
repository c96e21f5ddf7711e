/*
 * Reads and writes PlayerBroadcastMetadata as a JSON object with Moshi, building each field's
 * adapter once from the Moshi instance passed in. fromJson accepts the names in any order and
 * skips unknown ones. Only id is required; every other field stays null when it is absent or given
 * as JSON null. toJson emits all seven names in a fixed order and passes null values to the
 * nullable adapters.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import net.pellatix.popcorn.player.Player

class PlayerBroadcastMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayerBroadcastMetadata>() {

    /**
     * The position of each name is what selectName returns, and the numbered branches in fromJson
     * match it, so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "synopsis",
        "type",
        "program",
        "season",
        "order",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by title, synopsis and type. Unlike stringAdapter, its type admits null, so JSON null
     * is accepted for those fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableProgramMetadataAdapter: JsonAdapter<Player.Broadcast.Metadata.ProgramMetadata?> =
        moshi.adapter(Player.Broadcast.Metadata.ProgramMetadata::class.java, emptySet(), "program")

    private val nullableSeasonMetadataAdapter: JsonAdapter<Player.Broadcast.Metadata.SeasonMetadata?> =
        moshi.adapter(Player.Broadcast.Metadata.SeasonMetadata::class.java, emptySet(), "season")

    /**
     * javaObjectType requests the adapter for the boxed Integer type, which matches the nullable
     * order field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    override fun fromJson(reader: JsonReader): PlayerBroadcastMetadata? {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var synopsis: String? = null
        var type: String? = null
        var program: Player.Broadcast.Metadata.ProgramMetadata? = null
        var season: Player.Broadcast.Metadata.SeasonMetadata? = null
        var order: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id is rejected here, and a missing id is rejected after the
                // loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> synopsis = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> program = nullableProgramMetadataAdapter.fromJson(reader)
                5 -> season = nullableSeasonMetadataAdapter.fromJson(reader)
                6 -> order = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"id":"x","order":null,"extra":1} yields id x with order and every other field
        // null, and extra is skipped.
        return PlayerBroadcastMetadata(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            synopsis = synopsis,
            type = type,
            program = program,
            season = season,
            order = order,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerBroadcastMetadata?) {
        if (value_ == null) {
            // Null values are refused instead of being written; wrapping this adapter with
            // nullSafe() covers that case.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value_.synopsis)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("program")
        nullableProgramMetadataAdapter.toJson(writer, value_.program)
        writer.name("season")
        nullableSeasonMetadataAdapter.toJson(writer, value_.season)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact result length: a 21-character prefix, a 23-character type name and the
        // closing parenthesis.
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(").append("PlayerBroadcastMetadata").append(')')
        }.toString()
    }
}
