/*
 * Converts Season to and from a JSON object whose only key, `order`, is optional and nullable.
 * `fromJson` leaves the order null when the key is absent or explicitly null, and skips unknown
 * keys. It returns a Season without requiring the key, and `toJson` hands the order, null or not,
 * to the boxed Int adapter.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A JsonAdapter for parsing Season objects from json.
 */
class SeasonJsonAdapter(moshi: Moshi) : JsonAdapter<Season>() {

    private val options = JsonReader.Options.of("order")

    /**
     * `javaObjectType` requests the boxed Integer type, so this adapter accepts and yields null
     * instead of failing on it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    override fun fromJson(reader: JsonReader): Season? {
        var order: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> order = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Season(order)
    }

    override fun toJson(writer: JsonWriter, value_: Season?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Season)"
    }
}
