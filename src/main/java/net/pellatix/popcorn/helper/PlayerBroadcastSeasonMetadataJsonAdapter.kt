/*
 * Reads and writes PlayerBroadcastSeasonMetadata as a JSON object with one required integer key,
 * `order`. `fromJson` walks every key, keeps the last `order` value it sees and skips unknown
 * keys. It builds the object only after the whole JSON object is consumed, and `toJson` writes the
 * single key back.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JsonAdapter for parsing PlayerBroadcastSeasonMetadata objects from json.
 */
class PlayerBroadcastSeasonMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerBroadcastSeasonMetadata>() {

    private val options = JsonReader.Options.of("order")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): PlayerBroadcastSeasonMetadata? {
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // `selectName` gives 0 for `order` and -1 for any other name. An explicit null for
            // `order` throws `unexpectedNull` instead of being stored.
            when (reader.selectName(options)) {
                0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing `order` key throws `missingProperty` here, after `endObject`, so `{}` is
        // rejected even though it is well-formed JSON.
        return PlayerBroadcastSeasonMetadata(
            order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerBroadcastSeasonMetadata?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayerBroadcastSeasonMetadata)"
    }
}
