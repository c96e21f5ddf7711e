/*
 * Converts PlayerBroadcast values to and from JSON objects with Moshi, taking one adapter per
 * field type from the Moshi instance given to the constructor. fromJson accepts the names in any
 * order and keeps each value in a local until the closing brace, then builds the PlayerBroadcast.
 * toJson writes all six names in a fixed order. Every field except analytics must be present and
 * non-null when reading.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import net.pellatix.popcorn.player.Player

class PlayerBroadcastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayerBroadcast>() {

    /**
     * selectName returns a position in this list, and the numbered branches in fromJson depend on
     * it, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "startTime",
        "endTime",
        "canSeek",
        "metadata",
        "analytics",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One adapter serves both startTime and endTime; the last argument only labels the field in
     * Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "canSeek")

    private val metadataAdapter: JsonAdapter<Player.Broadcast.Metadata> =
        moshi.adapter(Player.Broadcast.Metadata::class.java, emptySet(), "metadata")

    /**
     * Typed nullable so that a JSON null for analytics is kept as null rather than rejected,
     * unlike every other field here.
     */
    private val nullableAnalyticsAdapter: JsonAdapter<Player.Broadcast.Analytics?> =
        moshi.adapter(Player.Broadcast.Analytics::class.java, emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): PlayerBroadcast? {
        reader.beginObject()

        // A null local means the name has not been seen yet; if a name appears twice, the later
        // value overwrites the earlier one.
        var id: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var canSeek: Boolean? = null
        var metadata: Player.Broadcast.Metadata? = null
        var analytics: Player.Broadcast.Analytics? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, while an absent
                // field fails only after the loop, when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTime", "startTime", reader
                )
                2 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTime", "endTime", reader
                )
                3 -> canSeek = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "canSeek", "canSeek", reader
                )
                4 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "metadata", "metadata", reader
                )
                5 -> analytics = nullableAnalyticsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"id":"a","startTime":1,"endTime":2,"canSeek":true} reaches this point with
        // metadata still null, so missingProperty is thrown for metadata.
        return PlayerBroadcast(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            canSeek = canSeek ?: throw Util.missingProperty("canSeek", "canSeek", reader),
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            analytics = analytics,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerBroadcast?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null; callers that need null output wrap
            // this adapter with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("canSeek")
        booleanAdapter.toJson(writer, value_.canSeek)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("analytics")
        nullableAnalyticsAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact length of the result: 21 for the prefix, 15 for the type
        // name and 1 for the closing parenthesis.
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("PlayerBroadcast").append(')')
        }.toString()
    }
}
