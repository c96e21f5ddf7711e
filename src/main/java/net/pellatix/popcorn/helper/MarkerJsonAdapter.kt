/*
 * Converts Marker to and from a JSON object with four names. One Double delegate is shared by
 * start, end and skipTo, and a String delegate handles type. Reading fills locals and calls the
 * Marker constructor only after the whole object is consumed, so a missing required name is
 * reported at the end.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MarkerJsonAdapter(moshi: Moshi) : JsonAdapter<Marker>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start",
        "end",
        "type",
        "skipTo"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "start")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Marker {
        var start: Double? = null
        var end: Double? = null
        var type: String? = null
        // Starts at -1.0, the same value as Marker's default, so an absent skipTo needs no mask;
        // if Marker's default changes, this value must change with it.
        var skipTo: Double = -1.0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four names throws unexpectedNull at once, while
                // absence throws only for start, end and type.
                0 -> start = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> end = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> skipTo = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipTo", "skipTo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing names are checked in the order start, end, type, so with both start and end
        // absent only start is reported.
        return Marker(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            skipTo = skipTo
        )
    }

    /**
     * Throws on a null Marker rather than writing null; otherwise it always writes all four names,
     * skipTo included, in fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: Marker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        doubleAdapter.toJson(writer, value_.start)
        writer.name("end")
        doubleAdapter.toJson(writer, value_.end)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("skipTo")
        doubleAdapter.toJson(writer, value_.skipTo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Marker)"
    }
}
